package com.talrera.common.share.core;

import android.app.Activity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of sign-in and share: holds each platform's app keys and one Share per platform.
 */
public class ShareManager {

    public enum SharePlatform {
        qq, qzone, sinaweibo, wechat
    }

    private static ShareManager instance;

    /** App keys by platform name ("qq", "wechat", "sinaweibo"). The source holds none, so they are empty. */
    private final Map<String, ShareCofig> configs = new HashMap<String, ShareCofig>();

    private final Map<SharePlatform, Share> shares = new EnumMap<SharePlatform, Share>(SharePlatform.class);

    private ShareManager() {
        configs.put("qq", new ShareCofig("", "", ""));
        configs.put("wechat", new ShareCofig("", "", ""));
        configs.put("sinaweibo", new ShareCofig("", "", ""));
    }

    /**
     * synchronized so two threads calling at once cannot create two managers.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public ShareCofig getConfig(String platform) {
        return configs.get(platform);
    }

    /** Shares params on the platform; the result comes back as a ShareRespond on EventBus where the platform reports one. */
    public void share(SharePlatform platform, Activity activity, ShareParams params) {
        // One Share per platform is created on first use, kept in shares and reused on later
        // calls.
        Share share = shares.get(platform);
        String configName;
        switch (platform) {
            case wechat:
                configName = "wechat";
                if (share == null) share = new WechatShare();
                break;
            case sinaweibo:
                configName = "sinaweibo";
                if (share == null) share = new SinaWeiboShare();
                break;
            // qq and qzone both take this branch: the qq keys and a QzoneShare.
            default:
                configName = "qq";
                if (share == null) share = new QzoneShare();
                break;
        }
        // Stored before initParams, so the same instance is reused even if init or the request
        // throws.
        shares.put(platform, share);
        // Runs on every share with the platform's current keys.
        share.initParams(activity, getConfig(configName));
        share.sendRequest(activity, params);
    }
}
