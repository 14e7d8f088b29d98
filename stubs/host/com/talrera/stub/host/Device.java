package com.talrera.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the device's part under Robolectric (the host here): what Android itself does for
 * the app and Robolectric leaves undone. It starts the services the app asks for (creating each
 * once, as the system does, and listing it among the running services), reports the app's task
 * (ActivityManager.getRunningTasks: its base, top and number of activities), idles the main looper
 * while the network answers, draws a screen into a PNG and reads the texts it shows.
 */
public final class Device {

    private static Application app;
    private static final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();

    private Device() {
    }

    /**
     * Each service the app asked for (startService) is created once and started, as the system
     * does; a running one only gets onStartCommand again.
     */
    public static synchronized void runStartedServices() {
        Application current = RuntimeEnvironment.getApplication();
        if (current != app) { // a new app process
            app = current;
            running.clear();
            app.registerActivityLifecycleCallbacks(new TopActivity());
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls;
                try {
                    cls = (Class<? extends Service>) Class.forName(name);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no service " + name, e);
                }
                service = Robolectric.buildService(cls, intent);
                // A listed service stays in this map until the app changes, even after stopSelf;
                // Android drops a stopped service from getRunningServices and creates it anew on
                // the next start.
                running.put(name, service);
                listRunningServices();
                service.create();
            }
            // The startId is always 1 here, whereas Android gives each start of a running service
            // a new, higher startId.
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** What ActivityManager.getRunningServices reports: the services started here. */
    private static void listRunningServices() {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String name : running.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            info.process = app.getPackageName();
            info.started = true;
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /**
     * Keeps the app's task as ActivityManager.getRunningTasks reports it: its base is the oldest of
     * the app's activities still alive, its top the one last created or resumed (or, once that one
     * is destroyed, the newest left), and numActivities how many are alive.
     */
    private static final class TopActivity implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> alive = new ArrayList<>();
        private Activity top;

        private void report() {
            if (top == null || !alive.contains(top)) {
                top = alive.isEmpty() ? null : alive.get(alive.size() - 1);
            }
            List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
            if (top != null) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.baseActivity = alive.get(0).getComponentName();
                task.topActivity = top.getComponentName();
                task.numActivities = alive.size();
                tasks.add(task);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            alive.add(activity);
            top = activity;
            report();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            top = activity;
            report();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            alive.remove(activity);
            report();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * Idles the main looper (and starts the services asked for meanwhile) while the network
     * answers, until the condition holds; fails after the timeout.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs what is due on the main looper and starts the services asked for. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a view (e.g. a window's decor view) as it is laid out and writes it as a PNG. */
    public static File screenshot(View view, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsoluteFile();
    }

    /** The non-empty texts of the shown text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
