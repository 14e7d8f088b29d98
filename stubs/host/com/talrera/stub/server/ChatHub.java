package com.talrera.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's chat server ("imserver" of the dispatch answer), part of DmLoveServer.
 * Plain TCP on loopback, one JSON object per line: {"protocol":P,"data":{...}} both ways.
 * <ul>
 * <li>on accept: CONNECT {channelId, msg:"conneted"};</li>
 * <li>STREAM_STREAM {from, sessionId, ...}: binds the connection to a logged-in user, answers
 * CONNECT {channelId, msg:"login ok"}, kicks the user's older connection with STREAM_ERROR
 * {sid:&lt;its channelId&gt;, type:"force"} and delivers what was queued while the user was away;</li>
 * <li>MESSAGE {to, ...}: relayed to the addressee (from = the bound user) when the two like each
 * other, queued while the addressee is offline;</li>
 * <li>IQ from the client (the idle ping) needs no answer.</li>
 * </ul>
 * The HTTP side pushes like MESSAGE frames and IQ notices through {@link #push}.
 */
final class ChatHub {

    /** One accepted socket. */
    final class Conn {
        final Socket socket;
        final String channelId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        volatile Long user;

        Conn(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((frame + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final DmLoveServer server;
    private ServerSocket listener;
    private final List<Conn> conns = new ArrayList<>();
    private final Map<Long, Conn> online = new HashMap<>();
    private final Map<Long, List<String>> queued = new HashMap<>();

    ChatHub(DmLoveServer server) {
        this.server = server;
    }

    int start() throws IOException {
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "chat-accept");
        t.setDaemon(true);
        t.start();
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // already closed
        }
        synchronized (server) {
            for (Conn c : new ArrayList<>(conns)) {
                c.close();
            }
            conns.clear();
            online.clear();
        }
    }

    static String frame(String protocol, Object data) {
        JSONObject f = new JSONObject();
        f.put("protocol", protocol);
        f.put("data", data);
        return JSON.toJSONString(f);
    }

    /** Sends a frame to a user now, or keeps it until the user binds a connection. */
    void push(long user, String protocol, JSONObject data) {
        String f = frame(protocol, data);
        synchronized (server) {
            Conn c = online.get(user);
            if (c == null) {
                queued.computeIfAbsent(user, k -> new ArrayList<>()).add(f);
                return;
            }
            c.send(f);
        }
    }

    /** The channel ids of the open connections (the caller holds the server's lock). */
    List<String> channelIds() {
        List<String> ids = new ArrayList<>();
        for (Conn c : conns) {
            ids.add(c.channelId);
        }
        return ids;
    }

    /** Drops a user's binding (log out). */
    void unbind(long user) {
        synchronized (server) {
            Conn c = online.remove(user);
            if (c != null) {
                c.user = null;
            }
        }
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                s.setTcpNoDelay(true);
                Conn c = new Conn(s);
                synchronized (server) {
                    conns.add(c);
                }
                Thread t = new Thread(() -> readLoop(c), "chat-" + c.channelId);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return; // listener closed
            }
        }
    }

    private void readLoop(Conn c) {
        JSONObject hello = new JSONObject();
        hello.put("channelId", c.channelId);
        hello.put("msg", "conneted"); // the client looks for this spelling
        c.send(frame("CONNECT", hello));
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    handle(c, line);
                }
            }
        } catch (IOException ignored) {
            // connection gone
        } finally {
            c.close();
            synchronized (server) {
                conns.remove(c);
                if (c.user != null && online.get(c.user) == c) {
                    online.remove(c.user);
                }
            }
        }
    }

    private void handle(Conn c, String line) {
        JSONObject f;
        try {
            f = JSON.parseObject(line);
        } catch (RuntimeException e) {
            return; // not a frame
        }
        JSONObject data = f.getJSONObject("data");
        String protocol = f.getString("protocol");
        if (data == null || protocol == null) {
            return;
        }
        synchronized (server) {
            if (protocol.equals("STREAM_STREAM")) {
                bind(c, data);
            } else if (protocol.equals("MESSAGE")) {
                relay(c, data);
            }
        }
    }

    private void bind(Conn c, JSONObject data) {
        Long user = DmLoveServer.toLong(data.getString("from"));
        if (user == null || !server.isLoggedIn(user)) {
            return;
        }
        Conn old = online.get(user);
        if (old != null && old != c) {
            JSONObject err = new JSONObject();
            err.put("sid", old.channelId);
            err.put("type", "force");
            old.send(frame("STREAM_ERROR", err));
            old.user = null;
        }
        c.user = user;
        online.put(user, c);
        JSONObject ok = new JSONObject();
        ok.put("channelId", c.channelId);
        ok.put("msg", "login ok");
        c.send(frame("CONNECT", ok));
        List<String> waiting = queued.remove(user);
        if (waiting != null) {
            for (String w : waiting) {
                c.send(w);
            }
        }
    }

    private void relay(Conn c, JSONObject data) {
        Long to = DmLoveServer.toLong(data.getString("to"));
        if (c.user == null || to == null || !server.isMatch(c.user, to)) {
            return;
        }
        data.put("from", String.valueOf(c.user));
        push(to, "MESSAGE", data);
    }
}
