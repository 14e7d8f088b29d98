package bus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The push module's event hub: pages register while they are open and unregister when they close.
 */
class EventHub private constructor() {

    /**
     * addIfAbsent keeps one entry per subscriber, so a page that registers twice needs only one
     * unregister.
     */
    private val subscribers = CopyOnWriteArrayList<Any>()

    fun register(subscriber: Any) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    companion object {
        private val DEFAULT = EventHub()

        @JvmStatic
        fun getDefault(): EventHub = DEFAULT
    }
}
