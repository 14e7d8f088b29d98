package com.talrera.dmlove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.talrera.dmlove.activity.App;
import com.talrera.stub.server.DmLoveServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs against the loopback server stand-in, as the start command runs it.
 * The server is started before Robolectric creates App, so App.onCreate reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static DmLoveServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new DmLoveServer();
            server.start();
        }
        System.setProperty(App.SERVER_PROPERTY, server.getBaseUrl());
    }

    /** Plays the device's part for services: each service the app asked for is created and started. */
    protected static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Idles the main looper while the network answers, until the condition holds; fails after the timeout. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
