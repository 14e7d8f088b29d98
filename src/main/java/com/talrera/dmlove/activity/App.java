package com.talrera.dmlove.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import com.example.push.PushRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talrera.dmlove.adapter.SystemMessageAdapter;
import com.talrera.dmlove.bean.Account;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.config.VersionConfig;
import com.talrera.dmlove.db.DataBase;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.emotion.EmotionManager;

import java.io.File;

/**
 * Application: holds the app-wide state the screens, services and requests read as statics, and
 * sets it up in the order the code needs it.
 */
public class App extends Application {

    /** System property that points every fixed server address at one machine (see TalreraConstant.applyServer). */
    public static final String SERVER_PROPERTY = "dmlove.server";

    public static Context ctx;
    public static User my;
    public static Account myAccount;
    public static DataBase dataBase;
    /** Socket alive (set on dispatch, cleared when a connect fails). */
    public static boolean isLive = false;
    /** Install channel, sent as downfrom / downPlatfrom. */
    public static String downFrom = "official";
    public static String ICON_PATH;
    public static String IMAGE_PATH;
    public static String AUDIO_PATH;
    public static int screen_width;
    /**
     * Taken once at start-up and not updated on rotation.
     */
    public static int screen_height;

    @Override
    public void onCreate() {
        super.onCreate();
        // Events builds its action names from ctx in static initialisers: ctx comes first.
        ctx = this;

        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        new VersionConfig(debug).loadServerInfo();
        // After loadServerInfo (it sets H5_ADDRESS), before anything reads an address.
        TalreraConstant.applyServer(System.getProperty(SERVER_PROPERTY));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;

        // getExternalFilesDir gives null when external storage is unavailable; internal storage is
        // used then.
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        // Set once here; screens read these paths as statics and use them without creating the
        // directories.
        ICON_PATH = makeDir(root, "icon");
        IMAGE_PATH = makeDir(root, "image");
        AUDIO_PATH = makeDir(root, "audio");

        my = UserManager.loadUserInfo();
        // The database is created and its default db loaded before myAccount is read from it.
        dataBase = new DataBase();
        dataBase.loadDefaultDb();
        myAccount = dataBase.loadMyAccount();

        EmotionManager.getInstance().init(this);
        // Set up here so that no screen loads an image before ImageLoader is initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Nothing else starts the chat service; GuardService keeps it alive from then on.
        startService(new Intent(this, TalreraService.class));
        // A clicked push (MiddlePushActivity) opens its link as a system notice's link opens.
        PushRouter.instance().setHandler((activity, url, launchInPlace) -> SystemMessageAdapter.openLink(activity, url));
    }

    /**
     * The file id of an uploaded file or media URL: the text after "fileid=", else after the last
     * "/", else the value itself.
     */
    public static String getBareFileId(String fileid) {
        // A null fileid gives null.
        if (fileid == null) {
            return null;
        }
        // e.g. "…?fileid=ab12" gives "ab12", "…/p/ab12.jpg" gives "ab12.jpg", and "ab12" with no
        // slash gives itself, since lastIndexOf is then -1.
        int index = fileid.indexOf("fileid=");
        if (index >= 0) {
            return fileid.substring(index + "fileid=".length());
        }
        return fileid.substring(fileid.lastIndexOf('/') + 1);
    }

    private static String makeDir(File root, String name) {
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
