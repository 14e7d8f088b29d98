package com.talrera.stub.host;

import com.talrera.dmlove.activity.App;
import com.talrera.stub.server.DmLoveServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: plays the device's part for the app. It starts the server stand-in on
 * loopback, points the app at it (system property dmlove.server, read by App.onCreate), runs the
 * app under Robolectric from the manifest's launcher ({@link StartRun}), then stops the server and
 * exits.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        DmLoveServer server = new DmLoveServer();
        server.start();
        System.setProperty(App.SERVER_PROPERTY, server.getBaseUrl());
        System.out.println("Server stand-in at " + server.getBaseUrl() + " (chat port " + server.getChatPort() + ")");
        Result result;
        try {
            result = new JUnitCore().run(StartRun.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println("Start failed: " + failure.getTrace());
        }
        // The app's services keep their timers running, as on a device: end the process.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
