package com.talrera.lib.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求: asynchronous GET/POST and file download on HttpURLConnection. Requests run on a
 * worker pool; every listener callback is delivered on the main thread.
 *
 * The reply body is decoded by the class the caller asks for: String.class gives the raw body,
 * Bitmap.class the decoded image, any other class a JSON bean (fastjson). A status of 400 or
 * more, a transport error, or a body that does not decode goes to onFailed.
 */
public class TalreraHttp {

    /**
     * Cached pool: one thread per concurrent request, reused when idle. Daemon threads do not keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TalreraHttp");
            t.setDaemon(true);
            return t;
        }
    });

    /** Suffix of the partial file a download writes before it is complete. */
    static final String TEMP_SUFFIX = ".tmp";

    /**
     * Shared instance, so every caller uses the same pool.
     */
    private static final TalreraHttp INSTANCE = new TalreraHttp();

    private TalreraHttp() {
    }

    public static TalreraHttp createHttp() {
        return INSTANCE;
    }

    /**
     * GET: the params go into the query string.
     */
    public <T> void get(TalreraRequestParams params, Class<T> type, OnTalreraResponseListener<T> listener) {
        request(false, params, type, listener);
    }

    /**
     * POST: the params go into an application/x-www-form-urlencoded body.
     */
    public <T> void post(TalreraRequestParams params, Class<T> type, OnTalreraResponseListener<T> listener) {
        request(true, params, type, listener);
    }

    private <T> void request(final boolean isPost, final TalreraRequestParams params, final Class<T> type,
                             final OnTalreraResponseListener<T> listener) {
        // The main-looper handler delivers callbacks on the UI thread, whichever thread made the
        // call.
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted before the work starts on the same FIFO looper, so onStart always comes before
        // onSucceed or onFailed.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when no status arrives, which onFailed reports as a transport error.
                int code = 0;
                T result = null;
                Exception error = null;
                HttpURLConnection conn = null;
                try {
                    // A POST keeps its params out of the URL.
                    String url = isPost ? params.getUrl() : params.getUrlWithQuery();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(params.getConnectTimeout());
                    if (isPost) {
                        // Encoded before writing so the exact byte length is known for
                        // fixed-length streaming.
                        byte[] body = params.encode().getBytes("UTF-8");
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        // Sends a Content-Length header instead of chunking the body.
                        conn.setFixedLengthStreamingMode(body.length);
                        OutputStream out = conn.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    code = conn.getResponseCode();
                    // Error statuses reach onFailed with their code, and the error body is not
                    // read.
                    if (code >= 400) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    // Uses the charset from Content-Type, or UTF-8 when there is none or it is
                    // unknown.
                    result = decode(readAll(conn.getInputStream()), charsetOf(conn.getContentType()), type);
                } catch (Exception e) {
                    error = e;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Copied into finals for the main-thread Runnable.
                final int responseCode = code;
                final T body = result;
                final Exception exception = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one of onSucceed or onFailed runs, and onFinish always follows.
                        if (exception == null) {
                            listener.onSucceed(new TalreraResponse<T>(body));
                        } else {
                            listener.onFailed(exception, responseCode);
                        }
                        listener.onFinish();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T decode(byte[] bytes, Charset charset, Class<T> type) throws IOException {
        // No null check needed: an empty body gives "".
        if (type == String.class) {
            return (T) new String(bytes, charset);
        }
        Object result;
        if (type == Bitmap.class) {
            // Returns null for bytes that are not an image. The check below turns that into
            // onFailed.
            result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            result = JSON.parseObject(new String(bytes, charset), type);
        }
        // A null from either decoder becomes an IOException, so onSucceed never sees a null body.
        if (result == null) {
            throw new IOException("empty or undecodable reply for " + type.getName());
        }
        return (T) result;
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // Case-insensitive match of "charset=", whose length is 8. For example,
                // "text/html; Charset=\"gbk\"" yields gbk.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        // Quotes are stripped, so charset="utf-8" works as well.
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (Exception ignored) {
                        // unknown charset name: fall back to UTF-8
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads to the end, so the whole body is held in memory.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed even when a read throws.
            in.close();
        }
    }

    /**
     * 下载文件到 dir/fileName. The bytes go to fileName + ".tmp" first and the file is renamed when
     * complete.
     *
     * @param isRange     resume a partial file left by an earlier try (HTTP Range)
     * @param isDeleteOld when dir/fileName already exists: true deletes it and downloads again,
     *                    false reports it at once through onFinish
     */
    public void download(final String url, final String dir, final String fileName, final boolean isRange,
                         final boolean isDeleteOld, final TalreraDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File folder = new File(dir);
                    // Creates any missing parent folders. An existing folder is left as it is.
                    folder.mkdirs();
                    final File target = new File(folder, fileName);
                    if (target.exists()) {
                        // A kept file gets onFinish at once, without onStart or onProgress.
                        if (!isDeleteOld) {
                            postFinish(main, listener, target);
                            return;
                        }
                        target.delete();
                    }
                    File temp = new File(folder, fileName + TEMP_SUFFIX);
                    // Resumes only when asked and a partial file exists. Otherwise the download
                    // starts from byte 0.
                    long have = isRange && temp.exists() ? temp.length() : 0;
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(30 * 1000);
                    if (have > 0) {
                        // Asks for the rest from byte have on. For example, 1000 bytes on disk
                        // gives "bytes=1000-".
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = conn.getResponseCode();
                    // 416 means the requested range cannot be satisfied.
                    if (code == 416) {
                        // The partial file is not a prefix the server knows: start over next time.
                        temp.delete();
                    }
                    if (code >= 400) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    // A 200 reply to a range request carries the whole file, so the partial bytes
                    // are overwritten below.
                    final boolean isResume = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                    if (!isResume) {
                        have = 0;
                    }
                    long length = conn.getContentLengthLong();
                    final long rangeSize = have;
                    // A 206 Content-Length counts only the remainder, so the whole size is have +
                    // length, e.g. 1000 + 4000 = 5000.
                    final long allCount = length < 0 ? -1 : have + length;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(isResume, rangeSize, new TalreraHeaders() {
                            }, allCount);
                        }
                    });

                    InputStream in = conn.getInputStream();
                    // Appends only when resuming. Otherwise the temp file starts empty.
                    OutputStream out = new FileOutputStream(temp, isResume);
                    try {
                        byte[] buf = new byte[8192];
                        long count = have;
                        int lastProgress = -1;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            count += n;
                            // Percent of the whole file, counting bytes from an earlier try. It
                            // stays 0 when the size is unknown.
                            final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                            // Posts only when the percent changes, which limits a download to
                            // about 101 progress calls.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                final long fileCount = count;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress, fileCount);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // The final name appears only once every byte is written. A failure leaves
                    // just the .tmp file for a later resume.
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot rename " + temp + " to " + target);
                    }
                    postFinish(main, listener, target);
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(e);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static void postFinish(Handler main, final TalreraDownloadListener listener, final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(file.getAbsolutePath());
            }
        });
    }
}
