package com.talrera.dmlove;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.stub.host.Device;
import com.talrera.stub.server.DmLoveServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.channel.Channel;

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
        if (server == null) {
            server = new DmLoveServer();
            server.start();
        }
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
        Channel channel = SecureChatClientHandler.context;
        if (channel != null) {
            channel.eventLoop().parent().shutdownGracefully(0, 0, TimeUnit.SECONDS).syncUninterruptibly();
            SecureChatClientHandler.context = null;
        }
        App.isLive = false;
    }
}
