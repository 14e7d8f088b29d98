package com.talrera.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talrera.dmlove.utils.DES;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: one small server on loopback with an
 * in-memory store (users, likes, certification, album, files). It plays every part the client
 * talks to:
 * <ul>
 * <li>the dispatcher: GET /query answers the XML that points business, imserver and mediaserver
 * at this server;</li>
 * <li>the HTTP API: GET (or form POST) on the paths of TalreraConstant, replies {code, data},
 * code 200 = success;</li>
 * <li>the chat socket: {@link ChatHub};</li>
 * <li>the media server: multipart POST /MediaServer/upload (fields "type" = photo|file|audio and
 * "ext", part "file"; the format TalreraUploadManager writes) answering {code:200,
 * data:{fileid}}, and GET /MediaServer/{photo|file|audio|props}/fileid/{id};</li>
 * <li>GET /activity/h5_activity/index: the H5 campaign page, a link to each campaign's page;</li>
 * <li>any other GET path: pages put in with {@link #putPage} (H5 pages, the job XML).</li>
 * </ul>
 * Error codes it gives: -8 missing parameter, -202 no such account, -203 wrong password,
 * -206 unknown token, 507 phone already registered, 508 wrong SMS code, 853 phone not
 * registered, 854 phone bound to another account. The update check offers the newest version
 * ({@link #setLatestVersion}) when the app's is older, and never forces it. Notices come from
 * "system", not "mk": that key is the app's likes row.
 * What a real back office does by hand is a public method here: reading the SMS code sent to a
 * phone, reviewing a certification, pushing a notice, putting in welcome pictures, campaigns and
 * face packs and the tag suggestions, publishing a client version.
 */
public class DmLoveServer {

    /** Key the client DES-encrypts passwords with (TalreraService.getUsbPort()). */
    static final String DES_KEY = "YOUR_DES_KEY";
    /** Newest client version this server knows; the client is V1.3.6. */
    private volatile String latestVersion = "V1.3.6";
    /** Labels the tag screen suggests, as the back office lists them. */
    private volatile String[] labels = LABELS;
    /** Keys of the User bean a profile save may set. */
    static final Set<String> PROFILE_KEYS = new HashSet<>(Arrays.asList("sex", "nick", "birthday",
            "companyAddr", "position", "workAge", "degree", "industry", "university", "hometown", "sign",
            "myLabels", "evaluation", "alwaysHere", "realName", "salary", "constellation", "openAlways"));
    static final String[] LABELS = {"旅行", "电影", "音乐", "美食", "健身", "摄影", "阅读", "游戏", "宠物",
            "咖啡", "户外", "设计"};
    /** Colours of the labels (hex text, as the tag screen parses it), one for each group of three. */
    static final String[] LABEL_COLORS = {"27D6AA", "64A5E0", "E0BB64", "FB7D7C"};

    /** A user of the app. */
    static final class Account {
        final long username;
        String phone, password, weixinToken, token;
        final JSONObject vcard = new JSONObject(); // keys of the User bean
        final JSONObject album = new JSONObject(); // keys of AlbumData
        final JSONObject login = new JSONObject(); // keys of Login
        final Map<String, JSONObject> certs = new HashMap<>(); // subType -> record
        final Set<Long> dealt = new HashSet<>(); // cards already handed out
        final Set<Long> unmatched = new HashSet<>();

        Account(long username) {
            this.username = username;
            vcard.put("username", username);
            vcard.put("evaluation", ""); // no highlight yet: empty, as the app reads it (BrightSpotHelp)
            album.put("picList", "");
            login.put("username", username);
        }
    }

    /** A like from one user to another: how often and when last. */
    static final class Like {
        int count;
        long createTime;
    }

    /** A stored upload. */
    static final class StoredFile {
        final String dir, ext;
        final byte[] bytes;

        StoredFile(String dir, String ext, byte[] bytes) {
            this.dir = dir;
            this.ext = ext;
            this.bytes = bytes;
        }
    }

    /** A refused request: its reply code. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, Map<Long, Like>> likes = new HashMap<>(); // from -> to -> like
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> last code sent
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, StoredFile> pages = new HashMap<>(); // path -> (no dir, content type, body)
    private final List<String> welcomePictures = new ArrayList<>();
    private final List<JSONObject> campaigns = new ArrayList<>();
    private final List<String> facePacks = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private long nextUsername = 10001;

    private final ChatHub chat = new ChatHub(this);
    private HttpServer http;
    private ExecutorService pool;
    private int chatPort;

    // ------------------------------------------------------------------ lifecycle

    public static void main(String[] args) throws Exception {
        DmLoveServer s = new DmLoveServer();
        s.start();
        System.out.println("http port " + s.getHttpPort() + ", chat port " + s.getChatPort());
        System.out.println("dmlove.server=" + s.getBaseUrl() + "  dispatch " + s.getDispatchUrl());
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        chatPort = chat.start();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dmlove-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        chat.stop();
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
        }
    }

    /** Port of the dispatcher, the HTTP API and the media server. */
    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getChatPort() {
        return chatPort;
    }

    /** The value for TalreraConstant.DISPATCH_ADDRESS. */
    public String getDispatchUrl() {
        return getBaseUrl() + "/query";
    }

    private String host() {
        return "127.0.0.1:" + getHttpPort();
    }

    /** The value for the system property dmlove.server (TalreraConstant.applyServer). */
    public String getBaseUrl() {
        return "http://" + host();
    }

    // ------------------------------------------------------------------ back office

    /** The last SMS code "sent" to a phone, or null. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Stores a file as an upload would and returns its file id. */
    public synchronized String storeFile(String dir, String ext, byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, new StoredFile(dir, ext, bytes));
        return id;
    }

    /** Serves bytes under a path of this server (H5 pages, the job XML...). */
    public synchronized void putPage(String path, String contentType, byte[] body) {
        pages.put(path.startsWith("/") ? path : "/" + path, new StoredFile(null, contentType, body));
    }

    /** Adds a welcome picture (a file id or URL) to WELCOME_PIC. */
    public synchronized void addWelcomePicture(String idOrUrl) {
        welcomePictures.add(idOrUrl);
    }

    /** Adds a campaign (ActivityData keys; adsType "homepage" or "index_bg"); returns its id. */
    public synchronized int addCampaign(JSONObject ad) {
        JSONObject a = new JSONObject(new HashMap<>(ad));
        a.put("id", campaigns.size() + 1);
        campaigns.add(a);
        return campaigns.size();
    }

    /**
     * Adds a face pack zip (up to four are offered) at /emotion/NAME.zip and returns its URL. The
     * client unzips it into its emotion folder and reads the folder named after the file, so the
     * zip holds NAME/emotion.xml (package name NAME) and NAME/png/.
     */
    public synchronized String addFacePack(String name, byte[] zip) {
        String path = "/emotion/" + name + ".zip";
        putPage(path, "application/zip", zip);
        String url = getBaseUrl() + path;
        facePacks.add(url);
        return url;
    }

    /**
     * The reviewer's verdict on a pending certification (subType vAuth, identityAuth or
     * positionAuth): result 1 passed, 2 refused; the user gets an IQ notice.
     */
    public synchronized boolean reviewCertification(long username, String subType, boolean passed) {
        Account a = accounts.get(username);
        JSONObject rec = a == null ? null : a.certs.get(subType);
        if (rec == null || rec.getIntValue("result") != 0) {
            return false;
        }
        setCertResult(a, subType, rec, passed ? 1 : 2);
        return true;
    }

    /** Publishes a new client version: the update check offers it to older clients. */
    public void setLatestVersion(String version) {
        latestVersion = version;
    }

    /** Puts in the labels the tag screen suggests (the back office's list), in order. */
    public void setLabels(String... labels) {
        this.labels = labels;
    }

    /** Pushes a system notice (IQ type notice) with an optional link (http... or app://home?...). */
    public synchronized void pushNotice(long username, String body, String bodyUrls) {
        JSONObject iq = notice(username, body);
        if (bodyUrls != null) {
            iq.put("bodyUrls", bodyUrls);
        }
        chat.push(username, "IQ", iq);
    }

    public synchronized List<JSONObject> getFeedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JSONObject> getReports() {
        return new ArrayList<>(reports);
    }

    /** The channel ids of the open chat connections, oldest first. */
    public synchronized List<String> getChannelIds() {
        return chat.channelIds();
    }

    // ------------------------------------------------------------------ for ChatHub

    synchronized boolean isLoggedIn(long username) {
        Account a = accounts.get(username);
        return a != null && a.token != null;
    }

    /** Two users may chat when each likes the other. */
    synchronized boolean isMatch(long a, long b) {
        return likes(a, b) && likes(b, a);
    }

    static Long toLong(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/query")) {
                send(ex, 200, "text/xml; charset=UTF-8", dispatchXml().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/activity/h5_activity/index")) { // WebViewActivity.newActivityUrl
                send(ex, 200, "text/html; charset=UTF-8", campaignPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/MediaServer/")) {
                media(ex, path, body);
            } else {
                Map<String, String> p = params(ex.getRequestURI().getRawQuery(), new HashMap<>());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params(new String(body, StandardCharsets.UTF_8), p);
                }
                JSONObject reply;
                StoredFile page;
                synchronized (this) {
                    reply = api(path.substring(1), p);
                    page = pages.get(path);
                }
                if (reply != null) {
                    send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
                } else if (page != null) {
                    send(ex, 200, page.ext, page.bytes);
                } else {
                    sendJson(ex, 404, 404);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, 500);
        } finally {
            ex.close();
        }
    }

    private String dispatchXml() {
        int port = getHttpPort();
        return "<dispatcher>"
                + "<dispatch url=\"" + getDispatchUrl() + "\"/>"
                + "<version ver=\"" + latestVersion + "\" url=\"\"/>"
                + "<imserver ip=\"127.0.0.1\" port=\"" + chatPort + "\"/>"
                + "<mediaserver ip=\"" + host() + "\" port=\"" + port + "\" serverip=\"" + host() + "\"/>"
                + "<business url=\"" + getBaseUrl() + "\"/>"
                + "</dispatcher>";
    }

    /** First value of each key wins: BaseHttp adds its common fields after the caller's. */
    private static Map<String, String> params(String query, Map<String, String> into) {
        if (query == null) {
            return into;
        }
        for (String pair : query.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return into;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, int status, int code) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ media

    private void media(HttpExchange ex, String path, byte[] body) throws IOException {
        if (path.equals("/MediaServer/upload") && ex.getRequestMethod().equals("POST")) {
            Map<String, byte[]> parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = parts.get("file");
            if (file == null) {
                sendJson(ex, 200, -8);
                return;
            }
            String dir = new String(parts.getOrDefault("type", new byte[0]), StandardCharsets.UTF_8).trim();
            String ext = new String(parts.getOrDefault("ext", new byte[0]), StandardCharsets.UTF_8).trim();
            String id = storeFile(dir.isEmpty() ? "file" : dir, ext, file);
            JSONObject reply = new JSONObject();
            reply.put("code", 200);
            reply.put("data", new JSONObject(Map.of("fileid", id)));
            send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher m = Pattern.compile("/MediaServer/(photo|file|audio|props)/fileid/([^/]+)").matcher(path);
        StoredFile f;
        synchronized (this) {
            f = m.matches() ? files.get(m.group(2)) : null;
        }
        if (f == null || !f.dir.equals(m.group(1))) { // each file lives in the folder it was sent to
            sendJson(ex, 404, 404);
            return;
        }
        String type = f.ext.equals("jpg") ? "image/jpeg" : f.ext.equals("png") ? "image/png"
                : f.ext.equals("amr") ? "audio/amr" : f.ext.equals("zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, f.bytes);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (bm == null || !bm.find()) {
            return parts;
        }
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // past the CRLF (or "--" at the end)
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (nm.find()) {
                parts.put(nm.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ API

    /** The reply to an API path, or null when the path is not part of the API. */
    private JSONObject api(String path, Map<String, String> p) {
        try {
            Object data = route(path, p);
            if (data == NOT_API) {
                return null;
            }
            JSONObject r = new JSONObject();
            r.put("code", 200);
            if (data != null) {
                r.put("data", data);
            }
            return r;
        } catch (Fail f) {
            JSONObject r = new JSONObject();
            r.put("code", f.code);
            return r;
        }
    }

    private static final Object NOT_API = new Object();

    private Object route(String path, Map<String, String> p) throws Fail {
        switch (path) {
            case "v1.2.3/userLoginController/login":
                return login(p);
            case "userLoginController/logout":
                return logout(p);
            case "userLoginController/existsPhone":
                if (byPhone(need(p, "phone")) != null) {
                    throw new Fail(507);
                }
                return null;
            case "sysConfigController/sendSmsCode":
                return sendSmsCode(p);
            case "sysConfigController/check":
                return bindPhone(p);
            case "usersController/saveRegister":
                return register(p);
            case "userLoginController/updatePasswd":
                return resetPassword(p);
            case "userVcardController/updateUserVcard":
            case "userVcardController/saveDetail":
            case "userVcardController/saveAlwaysHere":
                return saveProfile(p);
            case "userVcardController/queryDetail":
                return queryDetail(p);
            case "userVcardController/queryMe":
                return queryMe(p);
            case "userVcardController/queryAlwaysHere": {
                JSONObject d = new JSONObject();
                d.put("alwaysHere", me(p).vcard.getString("alwaysHere"));
                return d;
            }
            case "friendRelationController/queryFlopList":
                return flopList(p);
            case "friendRelationController/queryMylikeList":
                return likeList(p, 0);
            case "friendRelationController/queryLikemeList":
                return likeList(p, 1);
            case "friendRelationController/queryMutualLikemeList":
                return likeList(p, 2);
            case "friendRelationController/addLike":
                return addLike(p);
            case "friendRelationController/deleteLike":
                return removeLike(p);
            case "friendRelationController/deleteNotLike":
                return unmatch(p);
            case "userAvatarController/queryAvatarList":
                return me(p).album;
            case "userAvatarController/saveAvatar":
                return saveAvatar(p);
            case "vRecognizeController/saveVRecog":
                return applyCert(p, "vAuth", "url", "smallurl", "avatarIndex", "avatarFileid");
            case "identityRecognizeController/saveIndentityRecog":
                return applyCert(p, "identityAuth", "url1", "smallUrl1", "url2", "smallUrl2");
            case "positionRecognizeController/saveWorkRecog":
                return applyCert(p, "positionAuth", "photo", "smallPhoto", "companyAddr", "workPosition", "workAge");
            case "vRecognizeController/queryVStatus":
                return certStatus(p, "vAuth", "vrecognize");
            case "identityRecognizeController/queryIdentityStatus":
                return certStatus(p, "identityAuth", "identityrecognize");
            case "positionRecognizeController/queryWorkRecog":
                return certStatus(p, "positionAuth", "positionrecognize");
            case "sysConfigController/saveSuggest":
                me(p);
                feedback.add(new JSONObject(new HashMap<>(p)));
                return null;
            case "sysConfigController/saveAccusation": {
                me(p);
                need(p, "accused");
                reports.add(new JSONObject(new HashMap<>(p)));
                return null;
            }
            case "sysConfigController/queryVersionStatus": // without data the client is current; nothing is forced
                return compareVersions(need(p, "version"), latestVersion) < 0 ? new JSONObject(Map.of("version", latestVersion)) : null;
            case "sysConfigController/queryface": {
                JSONObject d = new JSONObject();
                for (int i = 0; i < facePacks.size() && i < 4; i++) {
                    d.put("url" + i, facePacks.get(i));
                }
                return d;
            }
            case "advertiseConfController/queryAdvList":
                return campaigns(p);
            case "labelAttachController/queryLabels": {
                JSONArray list = new JSONArray();
                String[] labels = this.labels;
                for (int i = 0; i < labels.length; i++) {
                    list.add(new JSONObject(Map.of("labelName", labels[i], "color", LABEL_COLORS[i / 3 % LABEL_COLORS.length])));
                }
                return list;
            }
            case "indexController/queryIndexBg":
                return welcomePictures.isEmpty() ? null : new JSONObject(Map.of("imgList", new JSONArray(new ArrayList<>(welcomePictures))));
            default:
                return NOT_API;
        }
    }

    /** Compares version names such as V1.3.6 number by number (V1.3.10 is newer than V1.3.9). */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String need(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Fail(-8);
        }
        return v;
    }

    private static int num(Map<String, String> p, String key, int absent) throws Fail {
        String v = p.get(key);
        try {
            return v == null || v.isEmpty() ? absent : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(-8);
        }
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** The calling user (param username, else the common uid); a token sent must be theirs. */
    private Account me(Map<String, String> p) throws Fail {
        Long id = toLong(p.containsKey("username") ? p.get("username") : p.get("uid"));
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            throw new Fail(-202);
        }
        String token = p.get("token");
        if (token != null && !token.equals(a.token)) {
            throw new Fail(-206);
        }
        return a;
    }

    private Account other(Map<String, String> p, String key) throws Fail {
        Account a = accounts.get(toLong(need(p, key)));
        if (a == null) {
            throw new Fail(-202);
        }
        return a;
    }

    private void checkSmsCode(String phone, String code) throws Fail {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(508);
        }
        smsCodes.remove(phone);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // --- sign-up and sign-in

    private Object sendSmsCode(Map<String, String> p) throws Fail {
        String phone = need(p, "phone");
        String type = need(p, "type");
        Account owner = byPhone(phone);
        if ((type.equals("register") || type.equals("bindphone")) && owner != null) {
            throw new Fail(type.equals("register") ? 507 : 854);
        }
        if (type.equals("passwd") && owner == null) {
            throw new Fail(853);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return null;
    }

    private Object register(Map<String, String> p) throws Fail {
        String wx = p.get("weixinToken");
        Account a = null;
        if (wx != null && !wx.isEmpty()) {
            for (Account x : accounts.values()) {
                if (wx.equals(x.weixinToken)) {
                    a = x;
                }
            }
            if (a == null) {
                a = newAccount();
                a.weixinToken = wx;
                try {
                    a.password = DES.encryptDES(UUID.randomUUID().toString().substring(0, 8), DES_KEY);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            String phone = need(p, "phone");
            String password = need(p, "password");
            if (byPhone(phone) != null) {
                throw new Fail(507);
            }
            checkSmsCode(phone, p.get("smsCode"));
            a = newAccount();
            a.phone = phone;
            a.password = password;
            a.vcard.put("phone", Long.parseLong(phone.replaceAll("\\D", "")));
        }
        JSONObject d = new JSONObject();
        d.put("username", String.valueOf(a.username));
        d.put("password", a.password);
        return d;
    }

    private Account newAccount() {
        Account a = new Account(nextUsername++);
        accounts.put(a.username, a);
        return a;
    }

    private Object login(Map<String, String> p) throws Fail {
        Account a;
        if (!p.containsKey("phone") && !p.containsKey("username") && p.containsKey("token")) {
            a = byToken(p.get("token")); // re-login after a reconnect
            if (a == null) {
                throw new Fail(-206);
            }
        } else {
            a = p.containsKey("phone") ? byPhone(p.get("phone")) : accounts.get(toLong(p.get("username")));
            if (a == null) {
                throw new Fail(-202);
            }
            if (!need(p, "password").equals(a.password)) {
                throw new Fail(-203);
            }
        }
        a.token = UUID.randomUUID().toString();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        if (p.containsKey("model")) {
            a.vcard.put("lastModel", p.get("model"));
            a.login.put("lastModel", p.get("model"));
        }
        a.vcard.put("lastLoginTime", time);
        a.login.put("lastLoginTime", time);
        a.login.put("lastLogin", (int) now());
        a.login.put("lastIp", "127.0.0.1");
        JSONObject d = new JSONObject();
        d.put("username", a.username);
        d.put("token", a.token);
        d.put("hasBasic", hasBasic(a) ? 1 : 0);
        return d;
    }

    private static boolean hasBasic(Account a) {
        return a.vcard.getString("nick") != null && a.vcard.getString("sex") != null;
    }

    private Object logout(Map<String, String> p) throws Fail {
        Account a = byToken(need(p, "token"));
        if (a == null) {
            throw new Fail(-206);
        }
        a.token = null;
        a.login.put("lastLogout", (int) now());
        chat.unbind(a.username);
        return null;
    }

    private Object resetPassword(Map<String, String> p) throws Fail {
        String phone = need(p, "phone");
        String pass = need(p, "newpass");
        Account a = byPhone(phone);
        if (a == null) {
            throw new Fail(853);
        }
        checkSmsCode(phone, p.get("verifyCode"));
        a.password = pass;
        return null;
    }

    private Object bindPhone(Map<String, String> p) throws Fail {
        Account a = me(p);
        String phone = need(p, "phone");
        Account owner = byPhone(phone);
        if (owner != null && owner != a) {
            throw new Fail(854);
        }
        checkSmsCode(phone, p.get("verifyCode"));
        a.phone = phone;
        a.vcard.put("phone", Long.parseLong(phone.replaceAll("\\D", "")));
        return null;
    }

    // --- profile and album

    private Object saveProfile(Map<String, String> p) throws Fail {
        Account a = me(p);
        for (String key : PROFILE_KEYS) {
            String v = p.get(key);
            if (v != null) {
                a.vcard.put(key, key.equals("workAge") || key.equals("salary") ? (Object) num(p, key, 0)
                        : key.equals("openAlways") ? Boolean.valueOf(v) : v);
            }
        }
        String small = p.get("smallAvatar");
        String large = p.get("largeAvatar");
        if (large != null && !large.isEmpty()) {
            setAvatar(a, small == null || small.isEmpty() ? large : small, large);
            String pics = a.album.getString("picList");
            String entry = a.album.getString("smallAvatar") + "," + large + ";";
            if (!pics.contains(entry)) {
                a.album.put("picList", entry + pics); // the avatar goes first
            }
        }
        return null;
    }

    private static void setAvatar(Account a, String small, String large) {
        a.vcard.put("samllAvatar", small);
        a.vcard.put("largeAvatar", large);
        a.album.put("smallAvatar", small);
        a.album.put("largeAvatar", large);
    }

    private Object saveAvatar(Map<String, String> p) throws Fail {
        Account a = me(p);
        String pics = p.getOrDefault("picList", "");
        a.album.put("picList", pics.equals("emptyAll") ? "" : pics);
        a.album.put("picindex", num(p, "picindex", 0));
        a.album.put("dateline", num(p, "dateline", (int) now()));
        if ("true".equals(p.get("setAvatar"))) {
            setAvatar(a, need(p, "smallAvatar"), need(p, "largeAvatar"));
        }
        a.vcard.put("picList", a.album.getString("picList"));
        return a.album;
    }

    /** The User bean of an account as another user (or the owner) sees it. */
    private JSONObject vcard(Account a, Account viewer) {
        JSONObject v = new JSONObject(new HashMap<>(a.vcard));
        if (viewer != a) {
            v.remove("phone");
        }
        v.put("likeNum", String.valueOf(likersOf(a.username).size()));
        v.put("picList", a.album.getString("picList"));
        return v;
    }

    private Object queryDetail(Map<String, String> p) throws Fail {
        Account me = me(p);
        Account a = p.containsKey("friend") ? other(p, "friend") : me;
        JSONObject d = new JSONObject();
        d.put("vcard", vcard(a, me));
        d.put("avatar", a.album);
        d.put("login", a.login);
        boolean iLike = likes(me.username, a.username);
        boolean likesMe = likes(a.username, me.username);
        d.put("friendType", iLike && likesMe ? 3 : likesMe ? 2 : iLike ? 1 : 0);
        return d;
    }

    private Object queryMe(Map<String, String> p) throws Fail {
        Account a = me(p);
        JSONObject d = new JSONObject();
        d.put("smallAvatar", a.vcard.getString("samllAvatar"));
        d.put("nick", a.vcard.getString("nick"));
        d.put("countLikeMe", String.valueOf(likeRows(a, 1).size()));
        return d;
    }

    // --- cards and likes

    private boolean likes(long from, long to) {
        Map<Long, Like> m = likes.get(from);
        return m != null && m.containsKey(to);
    }

    private List<Long> likersOf(long to) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Like>> e : likes.entrySet()) {
            if (e.getValue().containsKey(to)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    private Object flopList(Map<String, String> p) throws Fail {
        Account me = me(p);
        int limit = num(p, "limit", 10);
        JSONArray cards = new JSONArray();
        for (Account a : accounts.values()) {
            if (cards.size() >= limit) {
                break;
            }
            if (a != me && hasBasic(a) && !me.dealt.contains(a.username) && !me.unmatched.contains(a.username)
                    && !likes(me.username, a.username)) {
                me.dealt.add(a.username);
                cards.add(vcard(a, me));
            }
        }
        return new JSONObject(Map.of("friendRelationlist", cards));
    }

    /** which 0: people I like, 1: people who like me, 2: each other (one-sided lists leave out matches). */
    private List<Object> likeRows(Account me, int which) {
        List<Object> rows = new ArrayList<>();
        for (Account a : accounts.values()) {
            boolean iLike = likes(me.username, a.username);
            boolean likesMe = likes(a.username, me.username);
            if (which == 0 ? iLike && !likesMe : which == 1 ? likesMe && !iLike : iLike && likesMe) {
                Like like = which == 0 ? likes.get(me.username).get(a.username) : likes.get(a.username).get(me.username);
                JSONObject row = new JSONObject();
                for (String key : new String[]{"nick", "birthday", "samllAvatar", "sex", "companyAddr", "position", "constellation"}) {
                    row.put(key, a.vcard.get(key));
                }
                row.put("friend", a.username);
                row.put("vRecog", a.vcard.getBooleanValue("vRecog"));
                row.put("positionRecog", a.vcard.getBooleanValue("positionRecog"));
                row.put("indentityRecog", a.vcard.getBooleanValue("indentityRecog"));
                row.put("createTime", like.createTime);
                if (which == 1) {
                    row.put("likeCount", String.valueOf(like.count));
                }
                rows.add(row);
            }
        }
        rows.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("createTime"), ((JSONObject) x).getLongValue("createTime")));
        return rows;
    }

    private Object likeList(Map<String, String> p, int which) throws Fail {
        List<Object> rows = likeRows(me(p), which);
        int start = Math.min(Math.max(num(p, "start", 0), 0), rows.size());
        int end = Math.min(start + Math.max(num(p, "length", 20), 0), rows.size());
        return new JSONObject(Map.of("friendRelationlist", new JSONArray(rows.subList(start, end))));
    }

    private Object addLike(Map<String, String> p) throws Fail {
        Account me = me(p);
        Account a = other(p, "friend");
        if (a == me) {
            throw new Fail(-8);
        }
        Like like = likes.computeIfAbsent(me.username, k -> new HashMap<>()).computeIfAbsent(a.username, k -> new Like());
        like.count++;
        like.createTime = now();
        me.unmatched.remove(a.username);
        if (likes(a.username, me.username)) {
            likeFrame(a, me, "2", "你们互相喜欢了");
            likeFrame(me, a, "2", "你们互相喜欢了");
        } else {
            likeFrame(me, a, "1", "有人喜欢了你");
        }
        JSONObject d = new JSONObject();
        d.put("likeCode", 0);
        return d;
    }

    /** The like MESSAGE frame to {@code to} about {@code from}: 1 liked you, 2 match, 3 unmatched. */
    private void likeFrame(Account from, Account to, String like, String body) {
        JSONObject m = new JSONObject();
        m.put("id", UUID.randomUUID().toString().substring(0, 8));
        m.put("from", String.valueOf(from.username));
        m.put("to", String.valueOf(to.username));
        m.put("type", "like");
        m.put("like", like);
        m.put("body", body);
        m.put("time", now());
        m.put("nick", from.vcard.getString("nick"));
        m.put("avatar", from.vcard.getString("samllAvatar"));
        chat.push(to.username, "MESSAGE", m);
    }

    /** From the I-like list: take my like back; from the likes-me list: dismiss their like. */
    private Object removeLike(Map<String, String> p) throws Fail {
        Account me = me(p);
        Account a = other(p, "friend");
        boolean wasMatch = isMatch(me.username, a.username);
        if (likes(me.username, a.username)) {
            likes.get(me.username).remove(a.username);
        } else if (likes(a.username, me.username)) {
            likes.get(a.username).remove(me.username);
        }
        if (wasMatch) {
            likeFrame(me, a, "3", "已解除配对");
        }
        return new JSONObject();
    }

    private Object unmatch(Map<String, String> p) throws Fail {
        Account me = me(p);
        Account a = other(p, "friend");
        if (likes.containsKey(me.username)) {
            likes.get(me.username).remove(a.username);
        }
        if (likes.containsKey(a.username)) {
            likes.get(a.username).remove(me.username);
        }
        me.unmatched.add(a.username);
        a.unmatched.add(me.username);
        likeFrame(me, a, "3", "已解除配对");
        return new JSONObject();
    }

    // --- certification

    private static final Map<String, String[]> CERT_FLAGS = Map.of(
            "vAuth", new String[]{"vRecogStatus", "vRecog", "头像认证"},
            "identityAuth", new String[]{"indentityRecogStatus", "indentityRecog", "身份认证"},
            "positionAuth", new String[]{"positionRecogStatus", "positionRecog", "职业认证"});

    private Object applyCert(Map<String, String> p, String subType, String... keys) throws Fail {
        Account a = me(p);
        need(p, keys[0]);
        JSONObject rec = new JSONObject();
        for (String k : keys) {
            if (p.containsKey(k)) {
                rec.put(k, k.equals("workAge") || k.equals("avatarIndex") ? (Object) num(p, k, 0) : p.get(k));
            }
        }
        a.certs.put(subType, rec);
        setCertResult(a, subType, rec, 0);
        return null;
    }

    /** Sets a certification result (0 pending, 1 passed, 2 refused) and tells the user. */
    private void setCertResult(Account a, String subType, JSONObject rec, int result) {
        String[] flags = CERT_FLAGS.get(subType);
        rec.put("result", result);
        a.vcard.put(flags[0], result);
        a.vcard.put(flags[1], result == 1);
        JSONObject iq = notice(a.username, flags[2] + (result == 0 ? "已提交，审核中" : result == 1 ? "已通过" : "未通过"));
        iq.put("subType", subType);
        iq.put("result", result);
        chat.push(a.username, "IQ", iq);
    }

    private JSONObject notice(long to, String body) {
        JSONObject iq = new JSONObject();
        iq.put("id", UUID.randomUUID().toString().substring(0, 7));
        iq.put("type", "notice");
        iq.put("from", "system");
        iq.put("to", String.valueOf(to));
        iq.put("body", body);
        iq.put("time", now());
        return iq;
    }

    /**
     * The user's certification record under key; with none, no data, but for the avatar an empty
     * data object (its screen reads the record inside data and runs its submit gate then).
     */
    private Object certStatus(Map<String, String> p, String subType, String key) throws Fail {
        JSONObject rec = me(p).certs.get(subType);
        return rec != null ? new JSONObject(Map.of(key, rec)) : subType.equals("vAuth") ? new JSONObject() : null;
    }

    // --- content

    /** The H5 campaign page: each campaign's name, linking to its own page. */
    private synchronized String campaignPage() {
        StringBuilder html = new StringBuilder("<html><body>");
        for (JSONObject c : campaigns) {
            html.append("<p><a href=\"").append(c.getString("eventUrl")).append("\">").append(c.getString("adsName")).append("</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private Object campaigns(Map<String, String> p) throws Fail {
        String type = p.get("adsType");
        List<Object> list = new ArrayList<>();
        for (JSONObject c : campaigns) {
            if (type == null || type.equals(c.getString("adsType"))) {
                list.add(c);
            }
        }
        int size = Math.max(num(p, "size", 20), 0);
        int start = Math.min(Math.max(num(p, "index", 0), 0) * size, list.size());
        return new JSONObject(Map.of("advList", new JSONArray(list.subList(start, Math.min(start + size, list.size())))));
    }
}
