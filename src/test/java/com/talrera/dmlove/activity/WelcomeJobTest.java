/*
 * Runs the app's launch path end to end against the test server from JobTest: a picture is stored
 * and listed as a welcome picture, the launcher activity is built from the manifest's launch
 * intent, the services it started are run, and the test then polls until the chat socket has saved
 * a channelId and the pager has loaded the pictures. The channelId is read back from SPUtils
 * preferences, so the chat check depends on the service writing it there under
 * TalreraConstant.CHANNELID.
 */
package com.talrera.dmlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.JobTest;
import com.talrera.dmlove.config.TalreraConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Job 1, open the app: App starts the chat service, WelcomeActivity pages through the server's pictures. */
public class WelcomeJobTest extends JobTest {

    @Test
    public void openingTheAppConnectsTheChatAndShowsTheServersPictures() throws Exception {
        // The picture must be stored and listed before the activity is set up, since the welcome
        // screen asks the server for its pictures during launch.
        String picture = server.storeFile("photo", "png", solidPng());
        server.addWelcomePicture(picture);

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Building from the launch intent rather than from the class alone checks that the
        // manifest still names WelcomeActivity as its launcher.
        assertEquals("the manifest's launcher", WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        WelcomeActivity welcome = screen.get();
        assertEquals(View.VISIBLE, welcome.tvRegister.getVisibility());
        assertEquals(View.VISIBLE, welcome.tvLogin.getVisibility());
        // Robolectric does not run started services by itself, so runStartedServices from JobTest
        // drives the one the app started and the chat connection is made.
        runStartedServices();

        // The connection is made asynchronously, so waitFor polls until the stored value is
        // non-empty; the empty string is what channelId returns before any connection.
        waitFor("the chat socket's channelId", () -> !TextUtils.isEmpty(channelId()));
        // The port the client uses, XMPP_PORT, must be the one the test server handed out in its
        // dispatch answer.
        assertEquals("chat port from the dispatch answer", server.getChatPort(), TalreraConstant.XMPP_PORT);
        assertTrue(server.getChannelIds().contains(channelId()));

        // All three conditions are needed: the list fetched, the adapter attached and the first
        // page's image set; checking only the list would race the image loading.
        waitFor("the server's pictures", () -> welcome.imgList != null
                && welcome.viewPager.getAdapter() != null
                && ((ImageView) welcome.vList.get(0)).getDrawable() != null);
        assertTrue(Arrays.asList(welcome.imgList).contains(picture));
        // There is one pager page and one guide dot for each picture.
        assertEquals(welcome.imgList.length, welcome.viewPager.getAdapter().getCount());
        assertEquals(welcome.imgList.length, welcome.llGuideGroup.getChildCount());
        // Closed as the process's end would close it: its pager timer otherwise keeps posting into later tests.
        screen.pause().stop().destroy();
    }

    /**
     * Returns "" when nothing is stored yet, which the wait above treats as not connected.
     */
    private static String channelId() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), TalreraConstant.CHANNELID, "");
    }

    /** A plain one-colour picture, as the server's back office would put in. */
    private static byte[] solidPng() throws Exception {
        // Every pixel gets the same colour so the image encodes to a small, valid PNG.
        BufferedImage image = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO encodes the PNG into memory; the returned bytes are what storeFile puts on the
        // server.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
