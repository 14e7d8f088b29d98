// Stand-in for the Bugtags SDK (com.bugtags.library), not served by any registry: plain analytics
// stand-in; the calls are accepted and nothing is recorded or sent.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void setInvocationEvent(int event) {
    }
}
