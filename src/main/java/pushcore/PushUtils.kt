package pushcore

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Helpers of the push module: open the push relay page, read the module's settings from the
 * application's meta-data, read a parameter of a push link.
 */
object PushUtils {

    /** Starts [target] with [url] as its data; receivers have no task, so it gets a new one. */
    @JvmStatic
    fun launch(context: Context, target: Class<*>, url: String) {
        val intent = Intent(context, target)
        intent.data = Uri.parse(url)
        // Without a task of its own, starting an activity from a receiver's context is refused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The application meta-data value named [key], or null when the manifest has none. */
    @JvmStatic
    fun getConfig(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Non-string meta-data comes back as its toString text: an integer 5 becomes "5".
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The decoded query parameter [key] of [url], or null when it has none. */
    @JvmStatic
    fun parseParam(url: String, key: String): String? {
        // getQueryParameter throws for an opaque URI such as "mailto:x", so push links must be
        // hierarchical.
        return Uri.parse(url).getQueryParameter(key)
    }
}
