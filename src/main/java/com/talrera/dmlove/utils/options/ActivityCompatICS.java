package com.talrera.dmlove.utils.options;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Starts an activity from a fragment with compat transition options in its extras.
 */
public class ActivityCompatICS {

    public static void startFromFragment(Fragment fragment, Intent intent, Bundle options) {
        if (options != null) {
            // The options go in as plain extras, so their keys share space with the Intent's other
            // extras.
            intent.putExtras(options);
        }
        fragment.startActivity(intent);
        // The activity is null once the fragment is detached. (0, 0) turns off the system's own
        // transition.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(0, 0);
        }
    }
}
