/*
 * Keeps TalreraService running: on creation it starts a thread that schedules a timer task every
 * 500 ms, and each run restarts TalreraService with startService when TalreraController reports it
 * not running. The timer field is shared between that thread and onDestroy, which cancels it;
 * START_STICKY asks the system to recreate this service after it is killed.
 */
package com.talrera.dmlove.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrera.dmlove.controller.TalreraController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 守护服务，监控本地服务看是否运行中
 *
 */
public class GuardService extends Service {

    private static final String TAG = "GuardService";
    public static GuardService instance;
    /**
     * Volatile because it is assigned on the helper thread but read and cancelled in onDestroy on
     * the main thread.
     */
    private volatile Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        keepService();
    }

    /**
     * 启动本地服务
     */
    private void keepService() {
        new Thread() {

            @Override
            public void run() {
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        boolean conn = TalreraController.isServiceRunning(GuardService.this, "com.talrera.dmlove.service.TalreraService");
                        if (!conn) {
                            // A failing start only prints its trace; the next tick 500 ms later
                            // tries again.
                            try {
                                Log.i(TAG, "重新启动服务1: " + conn);
                                Intent intent = new Intent(GuardService.this, TalreraService.class);
                                startService(intent);
                                Log.i(TAG, "重新启动服务2: " + "启动了服务");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // Zero delay checks at once; after that every 500 ms.
                timer.schedule(timerTask, 0, 500);
            }
        }.start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next onCreate starts a new check, so this one ends here.
        if (timer != null) {
            timer.cancel();
        }
    }

}
