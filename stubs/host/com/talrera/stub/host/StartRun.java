package com.talrera.stub.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.config.TalreraConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start as a device runs it, for {@link Start}: Robolectric has created App (which read
 * the server address from the system property); the services the app asked for run, the activity
 * the manifest names as launcher is started, the main looper idles until the chat socket is up
 * and the first screen shows its pages; then the screen is written as a PNG and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    /** Where the picture of the screen goes. */
    static final String PNG = System.getProperty("dmlove.start.png", "target/start/welcome.png");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Device.runStartedServices();
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Device.waitFor("the chat socket's channelId",
                () -> !TextUtils.isEmpty((String) SPUtils.get(app, TalreraConstant.CHANNELID, "")));
        View decor = activity.getWindow().getDecorView();
        ViewPager pager = findPager(decor);
        if (pager != null) {
            Device.waitFor("the welcome pages",
                    () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        }
        // lets the pictures load and the pages lay out
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Device.idle();
            Thread.sleep(50);
        }

        File png = Device.screenshot(decor, new File(PNG));
        System.out.println("Screen of " + launcher.getSimpleName() + " written to " + png);
        System.out.println("Texts shown: " + Device.visibleTexts(decor));
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
