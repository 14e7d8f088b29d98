/*
 * Process-wide mutable settings: server addresses, relative endpoint paths, request codes and
 * string keys, all held in static fields that any class can read or overwrite. Endpoint paths have
 * no leading slash while IP_HEAD ends in one, so IP_HEAD + LOGIN yields a single separator.
 * applyServer rewrites the address fields together from one server string and also writes
 * WebViewActivity's campaign URL. Code that copied a value before that call keeps the old one.
 */
package com.talrera.dmlove.config;

import com.talrera.dmlove.activity.WebViewActivity;

public class TalreraConstant {
    /**
     * XMPP_PORT starts at 0, and XMPP_HOST, IMAGEIP_PORT, IP_ADDRESS and H5_ADDRESS start at null.
     * applyServer never sets XMPP_PORT or IMAGEIP_PORT, and concatenating a null field yields the
     * text null.
     */
    public static int XMPP_PORT = 0;
    public static String XMPP_HOST;
    public static String IMAGEIP_PORT;
    public static String IMAGEIP = "imgsrc.matchapp.example";// 提交图片到
    public static String DOWNLOAD_IP = "img.matchapp.example";
    public static String DISPATCH_ADDRESS = "http://disp.matchapp.example:15025/query";
    public static String IP_ADDRESS;
    public static String H5_ADDRESS;

    /**
     * Request codes 21 to 25 do not collide with the values 1 to 3 defined below.
     */
    public static final int FLAG_CAMERA_IDENTITY_FRONT = 21;// 照相获取身份认证正面
    public static final int FLAG_CAMERA_IDENTITY_INHAND = 22;// 照相获取手持
    public static final int FLAG_CAMERA_CLEAR_PHOTO = 23;// 照相获取清晰照
    public static final int FLAG_ALBUM_RECENTELY_PHOTO = 24;// 打开本地相册获取相片
    public static final int REQUEST_OPEN_LARGE_PHOTO = 25;// 打开最新照片详情

    public static final int OPEN_APP_ALBUM = 3;// 从系统相册选择

    public static String IP_HEAD = "http://203.0.113.6:99/";
    /**
     * Only LOGIN carries a version segment, and UPDATE embeds its own query string, so any further
     * parameter appended to UPDATE needs & rather than ?.
     */
    public static String LOGIN = "v1.2.3/userLoginController/login";
    public static String LOGIN_OUT = "userLoginController/logout";
    public static String PHONE_EXIST = "userLoginController/existsPhone";
    public static String REGISTER = "usersController/saveRegister";
    public static String PHONE_CODE = "sysConfigController/sendSmsCode";
    public static String PHONE_RESET_PASSWORD = "userLoginController/updatePasswd";
    public static String USER_SAVE_BASE_INFO = "userVcardController/updateUserVcard";
    public static String FEEDBACK = "sysConfigController/saveSuggest";
    public static String REPORT = "sysConfigController/saveAccusation";
    public static String INDENTIFY_RECOGNIZE = "identityRecognizeController/saveIndentityRecog";
    public static String ICON_RECOGNIZE = "vRecognizeController/saveVRecog";
    public static String POSITION_RECOGNIZE = "positionRecognizeController/saveWorkRecog";
    public static String ICON_STATUES = "vRecognizeController/queryVStatus";
    public static String IDENTIFY_STATUES = "identityRecognizeController/queryIdentityStatus";
    public static String POSITION_STATUES = "positionRecognizeController/queryWorkRecog";
    public static String I_LIKE = "friendRelationController/queryMylikeList";
    public static String LIKE_ME = "friendRelationController/queryLikemeList";
    public static String LIKE_AGAIN = "friendRelationController/addLike";
    public static String REMOVE_LIKE = "friendRelationController/deleteLike";
    public static String LIKE_EACH_OTHER = "friendRelationController/queryMutualLikemeList";
    public static String DISLIKE_NO_LONGER = "friendRelationController/deleteNotLike";
    public static String SAVE_DETAIL = "userVcardController/saveDetail";
    public static String QUERY_AVATAR_LIST = "userAvatarController/queryAvatarList";
    public static String SAVE_AVATAR = "userAvatarController/saveAvatar";
    public static String UPDATE = "sysConfigController/queryVersionStatus?version=V1.3.6&os=Android";
    public static String QUERY_DETAIL = "userVcardController/queryDetail";

    public static String QUERY_FLOP_LIST = "friendRelationController/queryFlopList";
    public static String QUERY_BASE_INFO = "userVcardController/queryBaseInfo";
    public static String QUERY_ME = "userVcardController/queryMe";
    public static String SAVE_ALWAYS_HERE = "userVcardController/saveAlwaysHere";
    public static String QUERY_ALWAYS_HERE = "userVcardController/queryAlwaysHere";
    public static String DOWNLOAD_FACE = "sysConfigController/queryface";
    public static String ACTIVITY_INFO = "advertiseConfController/queryAdvList";
    public static String QUERY_LABELS = "labelAttachController/queryLabels";

    public static String WELCOME_PIC = "indexController/queryIndexBg";

    public static String ACTIVATEUSER = "http://www.matchapp.example/client/activateuser";
    public static String GET_JOB_INFO = "http://www.matchapp.example/client/position_salary/info_xml";
    public static String XDX_ADDR = "http://www.matchapp.example/";

    public static int SUCCESS = 200;

    public static String CHANNELID = "channelId";
    public static String TOKENID = "tokenId";
    public static String LOGIN_PHONE = "login_phone";
    public static String LOGIN_ICON = "login_icon";
    public static String WX_SEX = "wx_sex";
    public static String WX_NICK = "wx_nick";
    public static String WX_ICON = "wx_avatar";
    public static String WX_TOKEN = "wx_token";
    public static String UPDATE_DIALOG = "update_dialog";
    public static String USER_ACTIVE = "user_active";
    public static final String BIND_PHONE_DIALOG = "bind_phone_dialog";
    /**
     * Media paths begin and end with a slash, so they sit between a bare host:port such as
     * DOWNLOAD_IP and a file id without extra separators.
     */
    public static String PHOTO_ADDR = "/MediaServer/photo/fileid/";
    public static String PROPS_ADDR = "/MediaServer/props/fileid/";
    public static String CHAT_ADDR = "/MediaServer/file/fileid/";
    public static String AUDIO_ADDR = "/MediaServer/audio/fileid/";// 语音地址
    public static final String RED_DOT = "red_dot";
    public static final String APP_DISPATCH = "app_dispatch";
    public static final String APP_VOICE = "app_voice";

    public static final String ACTIVITY = "activity";
    public static String CHECK_PHONE_CODE = "sysConfigController/check";

    public static final String CACEH_PHOTO = "caceh_photo";
    public static String HOMEPAGE = "homepage";
    public static String INDEX_BG = "index_bg";
    public static final int CHAT_SELECTPHOTO_RESULT = 1;
    public static final int CHAT_TAKEPHOTO_RESULT = 2;

    /**
     * Points every fixed address above at one server ("host", "host:port" or "http://host:port",
     * App passes the system property dmlove.server); null or empty keeps the given values. The
     * dispatch answer later sets IP_HEAD, XMPP_HOST/PORT, IMAGEIP and DOWNLOAD_IP as usual.
     * WebViewActivity's campaign page (newActivityUrl) moves with them.
     */
    public static void applyServer(String server) {
        if (server == null || server.trim().length() == 0) {
            return;
        }
        String base = server.trim().contains("://") ? server.trim() : "http://" + server.trim();
        // Only one trailing slash is dropped, so the appends below produce a single separator;
        // input ending in // still keeps one slash.
        base = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        // Everything after the scheme is kept, so a path in the input stays in hostPort; for the
        // example, hostPort is host.example:8080.
        String hostPort = base.substring(base.indexOf("://") + 3);
        DISPATCH_ADDRESS = base + "/query";
        IP_ADDRESS = base;
        IP_HEAD = base + "/";
        // The image hosts get host:port without a scheme, the same form as their initial values.
        IMAGEIP = hostPort;
        DOWNLOAD_IP = hostPort;
        // The port is cut at the last colon, giving host.example for the example; XMPP_PORT is
        // left as it was.
        XMPP_HOST = hostPort.contains(":") ? hostPort.substring(0, hostPort.lastIndexOf(':')) : hostPort;
        H5_ADDRESS = base + "/";
        ACTIVATEUSER = base + "/client/activateuser";
        GET_JOB_INFO = base + "/client/position_salary/info_xml";
        XDX_ADDR = base + "/";
        // Writing this field initializes WebViewActivity if that has not happened yet, and the
        // trailing ? leaves the URL ready for query parameters appended after it.
        WebViewActivity.newActivityUrl = base + "/activity/h5_activity/index?";
    }
}
