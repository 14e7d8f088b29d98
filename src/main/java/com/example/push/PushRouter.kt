package com.example.push

import android.app.Activity

/**
 * Hands a push link to the app: the app sets [handler]; while none is set, pushes only open the
 * launch page.
 */
class PushRouter private constructor() {

    /** Opens the page a push link points at. */
    interface Handler {
        /**
         * The handler set in App ignores launchInPlace and opens url the way a system notice's
         * link opens.
         */
        fun handle(activity: Activity, url: String?, launchInPlace: Boolean)
    }

    var handler: Handler? = null

    companion object {
        private val INSTANCE = PushRouter()

        @JvmStatic
        fun instance(): PushRouter? = INSTANCE
    }
}
