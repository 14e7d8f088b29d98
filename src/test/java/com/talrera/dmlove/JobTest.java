package com.talrera.dmlove;

import android.app.Activity;
import android.content.Intent;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.stub.host.Device;
import com.talrera.stub.server.DmLoveServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
        // Started once per JVM; later test classes reuse the same server.
        if (server == null) {
            server = new DmLoveServer();
            server.start();
        }
        // Set before each class because App.onCreate reads it when Robolectric creates App for
        // each test.
        System.setProperty(App.SERVER_PROPERTY, server.getBaseUrl());
    }

    /**
     * Plays the device's part for services: each service the app asked for is created (once, as
     * the system does) and started.
     */
    protected static void runStartedServices() throws Exception {
        Device.runStartedServices();
    }

    /**
     * Idles the main looper (starting the services asked for meanwhile) while the network
     * answers, until the condition holds; fails after the timeout.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        Device.waitFor(what, condition);
    }

    /**
     * Ends the app as the end of its process does on a device: the chat socket and its event loop
     * go, so the next test's app connects anew (the tests share one JVM).
     */
    @After
    public void endApp() {
        closeScreens();
        Channel channel = SecureChatClientHandler.channel;
        if (channel != null) {
            // Zero quiet period and zero timeout. The wait ensures the event loop group is gone
            // before the next test starts.
            channel.eventLoop().parent().shutdownGracefully(0, 0, TimeUnit.SECONDS).syncUninterruptibly();
            // Cleared so the next test's app sees no channel and connects anew.
            SecureChatClientHandler.channel = null;
        }
        App.isLive = false;
    }

    /** The screens opened by the current test (destroyed after it). */
    protected static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen (created, started, resumed and shown). */
    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens a screen with the intent it was started by. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        // Added before setup, so a screen that fails during setup is still destroyed afterwards.
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Destroys the screens the test opened, as the end of the app's process would: a screen left
     * alive stays subscribed to the process-wide EventBus and hears the next tests' events.
     */
    private static void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                // The full teardown order pause, stop, destroy, as the system runs it.
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        screens.clear();
    }
}
