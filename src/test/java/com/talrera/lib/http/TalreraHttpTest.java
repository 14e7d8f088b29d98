/*
 * Starts an in-process HTTP server on a loopback port before each test and stops it after; its
 * handler logs every request into seen, counts it, and answers by path: plain text, a JSON bean,
 * broken JSON, a file with Range support, and a 500 for anything else. The tests call TalreraHttp
 * and then pump the Robolectric main looper until the listener reports the end, since the
 * callbacks are delivered on the main thread. Assertions then read both what the listener recorded
 * and what the server saw.
 */
package com.talrera.lib.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** TalreraHttp against a loopback server: reply decoding, failures, params encoding, resumed download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalreraHttpTest {

    /**
     * A fresh directory per test holds the download files and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final List<String> seen = new ArrayList<>();       // "METHOD query|body|content-type|range"
    /**
     * Counts every request, so a test can prove that a call made none.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * The content served at /file, filled in startServer so partial content can be compared byte
     * for byte.
     */
    private final byte[] file = new byte[10000];

    /**
     * A public static class with setters, the shape the JSON decoding fills from the /bean reply.
     */
    public static class Bean {
        private int code;
        private String name;
        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    @Before
    public void startServer() throws IOException {
        // i * 31 wraps when cast to byte, for example i = 9 gives 279, stored as 23, so the bytes
        // vary and a shifted copy would not match.
        for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                requests.incrementAndGet();
                String path = ex.getRequestURI().getPath();
                // The body is read whole even for GET so it can be logged; it is the empty string
                // when none was sent.
                String body = new String(readAll(ex.getRequestBody()), "UTF-8");
                synchronized (seen) {
                    // Each entry is the method and raw query, then body, Content-Type and Range
                    // joined by |; an absent query or header prints as null.
                    seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + "|" + body + "|"
                            + ex.getRequestHeaders().getFirst("Content-Type") + "|" + ex.getRequestHeaders().getFirst("Range"));
                }
                if (path.equals("/text")) {
                    reply(ex, 200, "text/plain; charset=UTF-8", "你好 raw".getBytes("UTF-8"));
                } else if (path.equals("/bean")) {
                    reply(ex, 200, "application/json", "{\"code\":200,\"name\":\"ann\"}".getBytes("UTF-8"));
                } else if (path.equals("/broken")) {
                    reply(ex, 200, "application/json", "{not json".getBytes("UTF-8"));
                } else if (path.equals("/file")) {
                    String range = ex.getRequestHeaders().getFirst("Range");
                    // Every non-digit is stripped, so "bytes=4000-" becomes 4000; this reads the
                    // open-ended form bytes=N- that the client sends.
                    int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                    byte[] part = java.util.Arrays.copyOfRange(file, from, file.length);
                    if (range != null) {
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                    }
                    // A ranged request gets 206 with the rest of the file; an unranged one gets
                    // 200 with all of it.
                    reply(ex, range == null ? 200 : 206, "application/octet-stream", part);
                } else {
                    // Any other path, such as /missing, gets status 500.
                    reply(ex, 500, "text/plain", "boom".getBytes("UTF-8"));
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The exact body length is sent, so the client sees a Content-Length.
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Records one request's outcome; asserts each callback comes on the main thread. */
    static class Result<T> extends CommonResponseListenner<T> {
        boolean started, finished;
        T value;
        Exception error;
        /**
         * Stays -1 until onFailed runs, so a test can tell "not called" from a code of 0.
         */
        int code = -1;

        @Override
        public void onStart() {
            // Each result callback asserts it runs on the main looper's thread, the one the test
            // idles.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            started = true;
        }

        @Override
        public void onSucceed(TalreraResponse<T> response) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            value = response.get();
        }

        @Override
        public void onFailed(Exception e, int responseCode) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            error = e;
            code = responseCode;
        }

        @Override
        public void onFinish() {
            // Sets the flag that await polls for.
            finished = true;
        }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted from the
     * request thread run, then requires that onStart came as well.
     */
    static void await(Result<?> r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!r.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("request did not finish", r.finished);
        assertTrue(r.started);
    }

    private <T> Result<T> get(String url, Class<T> type) throws InterruptedException {
        Result<T> r = new Result<>();
        TalreraHttp.createHttp().get(new TalreraRequestParams(url), type, r);
        await(r);
        return r;
    }

    @Test
    public void decodesRawStringAndJsonBean() throws Exception {
        Result<String> text = get(base + "/text", String.class);
        // With String as the target type the body is returned as is, decoded as UTF-8 so the
        // Chinese text survives.
        assertEquals("你好 raw", text.value);
        assertNull(text.error);

        Result<Bean> bean = get(base + "/bean", Bean.class);
        assertEquals(200, bean.value.getCode());
        assertEquals("ann", bean.value.getName());
    }

    @Test
    public void failuresGoToOnFailed() throws Exception {
        Result<String> status = get(base + "/missing", String.class);
        // A non-2xx status reaches onFailed with that status and no value.
        assertEquals(500, status.code);
        assertNull(status.value);

        Result<Bean> broken = get(base + "/broken", Bean.class);
        // Undecodable JSON fails even with status 200, and the 200 is reported.
        assertEquals(200, broken.code);
        assertNull(broken.value);

        int closedPort;
        // A socket is bound only to get a free port and closed at once, so connecting to that port
        // is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        Result<String> unreachable = get("http://127.0.0.1:" + closedPort + "/text", String.class);
        assertTrue(unreachable.error instanceof IOException);
        // With no HTTP answer at all, onFailed gets the IOException and a code of 0.
        assertEquals(0, unreachable.code);
    }

    @Test
    public void paramsGoToQueryOrFormBodyEscapedInOrder() throws Exception {
        // Params added to a URL that already has a query are appended after it.
        TalreraRequestParams p = new TalreraRequestParams(base + "/text?version=V1&os=Android");
        p.add("k", "a b&c=中");
        // A null value is sent as "n=", and the repeated key k is sent twice, in the order added.
        p.add("n", (String) null);
        p.add("k", 7L);
        p.add("flag", true);
        Result<String> r = new Result<>();
        TalreraHttp.createHttp().get(p, String.class, r);
        await(r);

        TalreraRequestParams form = new TalreraRequestParams(base + "/text");
        form.add("uid", 42);
        form.add("msg", "x+y /z");
        Result<String> posted = new Result<>();
        TalreraHttp.createHttp().post(form, String.class, posted);
        await(posted);

        // Traced: "a b&c=中" is form-encoded as a+b%26c%3D followed by the UTF-8 bytes of 中,
        // %E4%B8%AD; the GET carries no body and no Content-Type.
        assertEquals("GET version=V1&os=Android&k=a+b%26c%3D%E4%B8%AD&n=&k=7&flag=true||null|null", seen.get(0));
        // For POST the params go into a form-encoded body with no query; the + in "x+y" becomes
        // %2B and the space becomes +.
        assertEquals("POST null|uid=42&msg=x%2By+%2Fz|application/x-www-form-urlencoded; charset=UTF-8|null", seen.get(1));
    }

    /** Records a download's callbacks. */
    static class Download extends CommonDownloadListener {
        boolean done, resumed;
        /**
         * rangeSize is how many bytes were already on disk when resuming, allCount the full size;
         * here 4000 and 10000.
         */
        long rangeSize, allCount;
        String path;
        Exception error;

        @Override
        public void onStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {
            resumed = isResume;
            this.rangeSize = rangeSize;
            this.allCount = allCount;
        }

        @Override
        public void onFinish(String filePath) {
            path = filePath;
            done = true;
        }

        @Override
        public void onDownloadError(Exception exception) {
            error = exception;
            // An error also ends the wait, so a failed download shows up in error rather than as a
            // timeout.
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("download did not end", done);
        }
    }

    @Test
    public void downloadResumesPartialFileAndKeepsOldUnlessDeleteOld() throws Exception {
        File dir = new File(tmp.getRoot(), "media");
        dir.mkdirs();
        // A temp file holding the first 4000 bytes stands for an interrupted download; its name is
        // the target name plus TEMP_SUFFIX.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "voice1" + TalreraHttp.TEMP_SUFFIX))) {
            out.write(file, 0, 4000);
        }
        Download d = new Download();
        // With the partial temp file present, the client resumes: it asks for bytes=4000- and
        // appends the remaining 6000 bytes.
        TalreraHttp.createHttp().download(base + "/file", dir.getPath(), "voice1", true, true, d);
        d.await();

        assertNull(d.error);
        assertTrue(d.resumed);
        assertEquals(4000, d.rangeSize);
        assertEquals(10000, d.allCount);
        // The single request carried an open range starting at the temp file's length.
        assertTrue(seen.get(0).endsWith("|bytes=4000-"));
        File target = new File(dir, "voice1");
        assertEquals(target.getAbsolutePath(), d.path);
        assertArrayEquals(file, Files.readAllBytes(target.toPath()));
        // Afterwards only the final file exists, holding all 10000 bytes, and the temp file is
        // gone.
        assertFalse(new File(dir, "voice1" + TalreraHttp.TEMP_SUFFIX).exists());

        // The file is there: without isDeleteOld it is handed back as is, with no request.
        Download again = new Download();
        TalreraHttp.createHttp().download(base + "/file", dir.getPath(), "voice1", true, false, again);
        again.await();
        assertEquals(target.getAbsolutePath(), again.path);
        // The counter stays at 1, the resumed download, so the second call made no request.
        assertEquals(1, requests.get());
    }
}
