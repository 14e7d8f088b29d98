package com.talrera.lib.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 上传文件到媒体服务器, handing back the file id.
 *
 * Upload wire format (this project's own; the media server stand-in implements the same):
 * <pre>
 *   POST http://&lt;host&gt;[:&lt;port&gt;]/MediaServer/upload        (no ":port" when port is null or empty)
 *   Content-Type: multipart/form-data; boundary=&lt;boundary&gt;
 *   parts, in this order:
 *     name="type"  text: Type.dir  ("photo" | "file" | "audio")
 *     name="ext"   text: Type.ext  ("jpg" | "amr")
 *     name="file"; filename="&lt;local file name&gt;"  Content-Type: application/octet-stream, the file's bytes
 *   reply: HTTP 200, application/json  {"code":200,"data":{"fileid":"&lt;id&gt;"}}
 *   failure: any HTTP status other than 200, or a JSON code other than 200, or no data.fileid
 * </pre>
 * The stored file is then served at GET http://&lt;DOWNLOAD_IP&gt;/MediaServer/&lt;type&gt;/fileid/&lt;id&gt;.
 */
public class TalreraUploadManager {

    /**
     * Daemon threads do not keep the process alive. A cached pool puts no limit on how many
     * uploads run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TalreraUpload");
            t.setDaemon(true);
            return t;
        }
    });

    private final String uploadUrl;

    private final Type type;

    private TalreraUploadManager(String uploadUrl, Type type) {
        this.uploadUrl = uploadUrl;
        this.type = type;
    }

    /**
     * @param host media server host (TalreraConstant.IMAGEIP)
     * @param port its port, or null for the host as given
     */
    public static TalreraUploadManager createQiniuUpload(String host, String port, Type type) {
        String address = TextUtils.isEmpty(port) ? host : host + ":" + port;
        return new TalreraUploadManager("http://" + address + "/MediaServer/upload", type);
    }

    /**
     * @param key       not sent (every caller passes null)
     * @param localPath the file to upload
     */
    public void upload(String key, final String localPath, final IUploadCallback callback) {
        // Bound to the main looper whatever thread calls upload, so onComplete always runs on the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String fileId;
                try {
                    fileId = post(new File(localPath));
                } catch (UploadFailed e) {
                    // Failures are reported on the worker thread, here and in the -1 path below;
                    // only success hops to the main thread.
                    callback.onUploadFail(e.code);
                    return;
                } catch (Exception e) {
                    // Any other failure ends as -1: an unreadable file, an unreachable server or a
                    // reply that is not JSON.
                    e.printStackTrace();
                    callback.onUploadFail(-1);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(fileId);
                    }
                });
            }
        });
    }

    /**
     * Sends the file and returns the file id of the reply.
     */
    private String post(File file) throws IOException {
        // The per-request boundary separates every part and, with a trailing "--", ends the body.
        String boundary = "----TalreraUpload" + System.nanoTime();
        HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Chunk length 0 takes the default. The file is streamed instead of buffered whole,
            // and no Content-Length is sent.
            conn.setChunkedStreamingMode(0);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Opened before the output stream, so a missing file throws before any bytes go out.
            InputStream in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            try {
                // Part order follows the wire format: type, ext, then the file.
                writeText(out, boundary, "type", type.dir);
                writeText(out, boundary, "ext", type.ext);
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The CRLF ends the file bytes; the closing boundary ends the multipart body.
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            } finally {
                in.close();
                out.close();
            }
            // Read only after the output is closed, so the whole request has been sent.
            int status = conn.getResponseCode();
            // A non-200 status becomes the failure code as is, e.g. 500.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new UploadFailed(status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream body = conn.getInputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = body.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
            } finally {
                body.close();
            }
            JSONObject reply = JSON.parseObject(bytes.toString("UTF-8"));
            // A missing code reads as 0 with fastjson, so it fails the check below.
            int code = reply == null ? -1 : reply.getIntValue("code");
            JSONObject data = reply == null ? null : reply.getJSONObject("data");
            String fileId = data == null ? null : data.getString("fileid");
            if (code != 200 || TextUtils.isEmpty(fileId)) {
                // {"code":500} fails with 500. {"code":200,"data":{}} fails with -1, the same code
                // as an unreachable server.
                throw new UploadFailed(code == 200 ? -1 : code);
            }
            return fileId;
        } finally {
            // Runs on success and on every failure.
            conn.disconnect();
        }
    }

    /**
     * An IOException, so post's throws clause covers it. upload catches it first to keep its code.
     */
    private static class UploadFailed extends IOException {
        final int code;

        UploadFailed(int code) {
            super("upload failed: " + code);
            this.code = code;
        }
    }

    /**
     * A null value is sent as an empty text part.
     */
    private static void writeText(OutputStream out, String boundary, String name, String value) throws IOException {
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
    }
}
