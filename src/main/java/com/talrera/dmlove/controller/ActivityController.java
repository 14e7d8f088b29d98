/*
 * Tracks live activities in one static list so they can be finished together, behind a lazily
 * created singleton whose four list methods are all synchronized on that instance.
 */
package com.talrera.dmlove.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrera.dmlove.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityController {
    private static ActivityController instance;
    private static List<Activity> activities = new ArrayList<>();

    private ActivityController() {
    }

    public static ActivityController getInstance() {

        if (instance == null) {
            synchronized (ActivityController.class) {
                if (instance == null) {
                    instance = new ActivityController();
                }
            }
        }
        return instance;
    }

    /**
     * 添加activity
     *
     * @param activity
     */
    public synchronized void add(Activity activity) {
        // Null is ignored. The list does not check for duplicates, so the same activity can be
        // added twice, and remove() drops only one entry per call.
        if (activity != null) {
            activities.add(activity);
        }
    }

    /**
     * 清空所有activity
     */
    public synchronized void cleanAll() {

        for (Activity activity : activities) {
            activity.finish();
        }

        activities.clear();
    }

    /**
     * 删除activity
     *
     * @param activity
     */
    public synchronized void remove(Activity activity) {

        if (activity != null) {
            activities.remove(activity);
        }

    }

    /**
     * 移除所有非欢迎页的activity
     */
    public synchronized void cleanAndKick(Context context) {
        // Matches by simple class name, so any class named WelcomeActivity is kept. Finished
        // activities are collected first and removed after the loop, because removing from the
        // list while the for-each iterates it would throw ConcurrentModificationException.
        ArrayList<Activity> removeList = new ArrayList<>();
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                if (!activity.getClass().getSimpleName().equals("WelcomeActivity")) {
                    removeList.add(activity);
                    activity.finish();
                }
            }
            for (Activity activity : removeList) {
                activities.remove(activity);
            }
        }
        removeList.clear();
        // The welcome screen is started only when nothing is left, meaning no WelcomeActivity was
        // registered. NEW_TASK is needed because the caller may pass an application context, as
        // TalreraController does with App.ctx.
        if (activities.size() == 0) {
            Intent intent = new Intent(context,
                    WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
