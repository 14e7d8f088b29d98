package com.talrera.emotion;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";


    /**
     * 获取APP目录
     *
     * @param context
     * @param cacheDir
     * @return
     */
    public static File getAPPCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        // External storage is used only when it is mounted and the write permission is held;
        // otherwise appCacheDir stays null and the internal cache directory is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
            // new File(null, name) resolves name as a plain relative path, so appCacheDir is never
            // null past this line; a missing external cache only shows up as a failed mkdirs
            // below.
            appCacheDir = new File(appCacheDir, cacheDir);
        }
        // Falls back to internal storage when the directory neither exists nor can be created, so
        // callers always receive a non-null directory.
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }


    /**
     * 获取APP数据文件夹的pathCache
     *
     * @param context
     * @param filesDir
     * @return
     */
    public static File getAPPFilesDirectory(Context context, String filesDir) {
        File appDataFilesDir = null;
        // Same rule as the cache lookup: external files are used only when storage is mounted and
        // the permission is held.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appDataFilesDir = getExternalFilesDir(context);
            appDataFilesDir = new File(appDataFilesDir, filesDir);
        }
        if (appDataFilesDir == null || (!appDataFilesDir.exists() && !appDataFilesDir.mkdirs())) {
            // On failure this falls back to the internal files directory, which the system keeps.
            appDataFilesDir = context.getFilesDir();
        }
        return appDataFilesDir;
    }


    /**
     * Checks whether app has permission to access external storage or not
     *
     * @param context
     * @return
     */
    public static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission also accepts the permission when it is held by the calling
        // process during IPC, not only by this app.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Returns specified application cache directory in external storage (api<8 没有 {@link Context#getExternalCacheDir() getExternalCacheDir()}
     * <br />
     * <br />
     * 规则：
     * mnt/sdcard/Android/data/ + packageName +"/cache/"
     *
     * @param context
     * @return
     * @see {@link Context#getExternalCacheDir() getExternalCacheDir()}
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        final File dataDirCacheDir;
        // From API 8 on, the platform method is used; it can return null when external storage is
        // unavailable.
        if (Utils.hasFroyo()) { // Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO时，采用getExternalCacheDir()
            dataDirCacheDir = context.getExternalCacheDir();
        } else {    // Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO时
            final String externalStorage = "/Android/data/";
            String externalCacheDir = externalStorage + context.getPackageName() + "/cache/";
            // Before API 8 the path is built by hand, e.g. storage root + "/Android/data/" +
            // packageName + "/cache/".
            dataDirCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + externalCacheDir);
        }
        return dataDirCacheDir;
    }

    /**
     * Returns specified application file directory in external storage (api<8 没有 {@link Context#getExternalFilesDir(String)  getExternalFilesDir()}
     * <br />
     * <br />
     * 规则：
     * mnt/sdcard/Android/data/ + packageName +"/files/"
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalFilesDir(Context context) {
        final File dataFilesDir;
        if (Utils.hasFroyo()) {// Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO时，采用getExternalFilesDir(String type)
            // Passing null as the type returns the root of the app's external files directory
            // rather than a typed subfolder.
            dataFilesDir = context.getExternalFilesDir(null);
        } else {// Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO时
            final String externalStorage = "/Android/data/";
            String externalCacheDir = externalStorage + context.getPackageName() + "/files/";
            dataFilesDir = new File(Environment.getExternalStorageDirectory().getPath() + externalCacheDir);
        }
        return dataFilesDir;
    }


    /**
     * 计算目录大小
     *
     * @param dir
     * @return
     */
    public static long getDirSize(File dir) {
        // Returns 0 for a path that does not exist; for a plain file, it returns that file's
        // length.
        long size = 0;
        if (dir.exists()) {
            if (dir.isDirectory()) {
                //getting list of files and folders
                File[] fileList = dir.listFiles();
                // listFiles returns null on an I/O error or unreadable directory, which would
                // throw here.
                for (File f : fileList) {
                    size = size + getDirSize(f);
                }
            } else {
                //calculating size of file
                size = dir.length();
            }
        }
        return size;
    }

    /**
     * 删除文件夹
     *
     * @param dir
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted depth-first because File.delete fails on a non-empty directory.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                boolean ok = deleteDir(files[i]);
                if (!ok) {
                    // Stops at the first failure, so a partly deleted tree may remain.
                    return false;
                }
            }
        }
        return dir.delete();
    }

}
