package com.talrera.lib.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数: the URL and the parameters in the order they were added. A key added twice is sent
 * twice; a null value is sent as an empty one.
 */
public class TalreraRequestParams {

    private final String url;

    /**
     * Pairs rather than a map, so insertion order and duplicate keys survive.
     */
    private final List<String[]> params = new ArrayList<>();

    /**
     * Default of 30 s. It applies to connecting only, not to reading.
     */
    private int connectTimeout = 30 * 1000;

    public TalreraRequestParams(String url) {
        this.url = url;
    }

    public void add(String key, String value) {
        // A null value is stored as "" and sent as "key=".
        params.add(new String[]{key, value == null ? "" : value});
    }

    public void add(String key, Integer value) {
        add(key, value == null ? null : String.valueOf(value));
    }

    public void add(String key, Boolean value) {
        add(key, value == null ? null : String.valueOf(value));
    }

    public void add(String key, Long value) {
        add(key, value == null ? null : String.valueOf(value));
    }

    /**
     * @param connectTimeout 毫秒
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    String getUrl() {
        return url;
    }

    /**
     * The parameters URL-encoded (UTF-8) as key=value pairs joined by '&': the query string of a
     * GET and the body of a form POST.
     */
    String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Form encoding turns a space into '+', e.g. "a b" gives "a+b".
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * The URL of a GET: the query is appended with '?', or with '&' when the URL already has a
     * query.
     */
    String getUrlWithQuery() {
        String query = encode();
        // With no params the URL goes out unchanged, without a trailing '?'.
        if (query.isEmpty()) {
            return url;
        }
        // A URL ending in '?' or '&' takes the query as it is, e.g. "x?a=1&" plus "b=2".
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }
}
