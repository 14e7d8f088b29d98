/*
 * Acts as a single entry point for push clicks: it inspects the front task to decide whether the
 * configured launch activity must be started first, takes the target url from the intent data or a
 * url extra, and passes it to the handler held by PushRouter. Fields set in onCreate are read
 * later by dispatchPush, and the activity finishes itself unless the handler was called in the
 * in-place case. It registers with EventHub on create and unregisters on destroy.
 */
package com.example.push

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import bus.EventHub
import pushcore.PushUtils
import pushres.R

/**
 * 推送统一中转站
 * */

class MiddlePushActivity : FragmentActivity() {


    private var pushUrl: String? = null

    /**
     * When true, the configured launch activity is started before the push is dispatched.
     */
    private var launchInPlace: Boolean = false
    /**
     * Set only by dispatchPush; while it stays false the activity finishes at the end of onCreate.
     */
    private var handled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_middle_push)
        try {

            EventHub.getDefault().register(this)

            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runTaskInfo = activityManager.getRunningTasks(1)
            val runTaskInfoOne = runTaskInfo[0]
            val packageName = runTaskInfoOne.baseActivity!!.packageName
            val baseActivity = runTaskInfoOne.baseActivity!!.className
            val topActivity = runTaskInfoOne.topActivity!!.className
            val numRunning = runTaskInfoOne.numActivities
            Log.d("push", String.format("推送：base= %s,top= %s,package= %s  running=%d", baseActivity, topActivity, packageName, numRunning))

            val launchClassName = PushUtils.getConfig(this, "LAUNCH_ACTIVITY")
            if (TextUtils.isEmpty(launchClassName)) {
                Log.d("push", "推送：未正确配置启动页面！")
                finish()
                return
            }

            // For example, a task with 3 activities whose base is the configured launch class
            // gives true, while 3 activities under another base gives false.
            launchInPlace = numRunning == 1 || TextUtils.equals(launchClassName, baseActivity)

            val intent: Intent? = intent
            if (intent != null) {
                val uri: Uri? = intent.data
                if (uri != null) {
                    val url: String = uri.toString()
                    Log.d("push", "推送：url:$url")
                    if (TextUtils.isEmpty(url)) {
                        if (launchInPlace) {
                            launchActivity(launchClassName)
                        }
                    } else {
                        pushUrl = PushUtils.parseParam(url, "url")
                        if (launchInPlace) {
                            launchActivity(launchClassName)
                        }
                        dispatchPush(launchInPlace)
                    }
                } else {
                    pushUrl = intent.getStringExtra("url")
                    if (launchInPlace) {
                        launchActivity(launchClassName)
                    }
                    if (!TextUtils.isEmpty(pushUrl)) {
                        dispatchPush(launchInPlace)
                    }
                }
            }

            if (!handled) {
                finish()
                return
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchActivity(launchClassName: String?) {
        if (launchClassName != null) {
            Intent().apply {
                component = ComponentName(this@MiddlePushActivity, launchClassName)
                startActivity(this)
            }
        }
    }

    override fun onDestroy() {
        EventHub.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun dispatchPush(fromBackground: Boolean) {
        val handler = PushRouter.instance()!!.handler
        if (handler != null) {
            // handled follows the in-place flag, so otherwise the activity finishes right after
            // handing off; with no handler, handled stays false and it finishes as well.
            handled = fromBackground
            handler.handle(this, pushUrl, launchInPlace)
        }
        if (!handled) {
            finish()
        }
    }


}
