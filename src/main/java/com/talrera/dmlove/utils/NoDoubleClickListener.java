package com.talrera.dmlove.utils;

import android.view.View;

/**
 * Ignores a click that comes within 1 s of the last one handled.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. A dropped click does not
        // move the window.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
