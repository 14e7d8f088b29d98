/*
 * Replaces whatever fragment sits in R.id.framLayoutId with the given one, without adding it to
 * the back stack; commit runs asynchronously and throws if the activity state is already saved.
 */
package com.talrera.dmlove.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talrera.dmlove.R;

/**
 * Puts the fragment into the activity's R.id.framLayoutId container.
 */
public class FragmentUtil {

    public static void setFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framLayoutId, fragment).commit();
    }
}
