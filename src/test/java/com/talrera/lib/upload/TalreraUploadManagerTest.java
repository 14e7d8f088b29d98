/*
 * Checks the multipart upload end to end against a local HTTP server that records each request's
 * method, Content-Type and body, and answers with JSON whose code comes from replyCode and whose
 * fileid is always f123. One test runs three uploads in order: a success, a server-refused one and
 * one whose file does not exist. Each upload reports through an Outcome callback, and the test
 * waits on it while idling the Robolectric main looper.
 */
package com.talrera.lib.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The upload's wire format (see TalreraUploadManager) and its two outcomes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalreraUploadManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; the last
     * request only, as method, Content-Type and body joined by newlines.
     */
    private volatile String received;
    private volatile int replyCode = 200;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/MediaServer/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = ex.getRequestBody();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) body.write(buf, 0, n);
                // The test splits this with a limit of 3, so CRLFs inside the multipart body stay
                // in the third piece.
                received = ex.getRequestMethod() + "\n" + ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                        + body.toString("UTF-8");
                byte[] reply = ("{\"code\":" + replyCode + ",\"data\":{\"fileid\":\"f123\"}}").getBytes("UTF-8");
                ex.sendResponseHeaders(200, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static class Outcome implements IUploadCallback {
        volatile boolean done;
        volatile String fileId;
        volatile int failCode;
        volatile boolean completedOnMain;

        @Override
        public void onUploadFail(int code) {
            failCode = code;
            done = true;
        }

        @Override
        public void onComplete(String result) {
            // Asserted only for the successful upload: the result must reach the caller on the
            // main looper's thread.
            completedOnMain = Looper.myLooper() == Looper.getMainLooper();
            fileId = result;
            done = true;
        }

        /**
         * Robolectric runs tasks posted to the main looper only when it is idled, so each poll
         * idles it; gives up after 10 seconds.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("upload did not end", done);
        }
    }

    @Test
    public void uploadsMultipartAndHandsBackFileIdOrFailCode() throws Exception {
        File photo = tmp.newFile("me.jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        String port = String.valueOf(server.getAddress().getPort());

        Outcome ok = new Outcome();
        TalreraUploadManager.createQiniuUpload("127.0.0.1", port, new Type("photo", "jpg"))
                .upload(null, photo.getPath(), ok);
        ok.await();
        assertEquals("f123", ok.fileId);
        assertTrue(ok.completedOnMain);
        String[] head = received.split("\n", 3);
        assertEquals("POST", head[0]);
        // Takes everything after the 9 characters of "boundary=", so it assumes an unquoted
        // boundary that ends the header.
        String boundary = head[1].substring(head[1].indexOf("boundary=") + 9);
        assertTrue(head[1].startsWith("multipart/form-data;"));
        // Parts must come in the order type, ext, file, each closed by CRLF, with the file part
        // named after the file on disk.
        assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\nphoto\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"ext\"\r\n\r\njpg\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"me.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nJPEGDATA\r\n--" + boundary + "--\r\n", head[2]);

        // Changes the reply for the remaining uploads; the expected fail code is the JSON code
        // itself, here 500.
        replyCode = 500;
        Outcome refused = new Outcome();
        TalreraUploadManager.createQiniuUpload("127.0.0.1", port, new Type("audio", "amr"))
                .upload(null, photo.getPath(), refused);
        refused.await();
        assertEquals(500, refused.failCode);

        // The temporary folder holds only me.jpg, so this path does not exist and the callback is
        // expected to get -1.
        Outcome missing = new Outcome();
        TalreraUploadManager.createQiniuUpload("127.0.0.1", port, new Type("file", "jpg"))
                .upload(null, new File(tmp.getRoot(), "gone.jpg").getPath(), missing);
        missing.await();
        assertEquals(-1, missing.failCode);
    }
}
