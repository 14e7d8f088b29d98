/*
 * Copies files by stream, formats byte counts for display and reports free external storage.
 */
package com.talrera.dmlove.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件复制与存储空间
 */
public class FileUtils {

    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1; dst is created or truncated, and
                // both streams close even when a write fails.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** 1023 -> "1023B", 2048 -> "2.00KB", then MB and GB. */
    public static String formatFileSize(long size) {
        // The decimal separator follows the default locale, and sizes below 1024, negatives
        // included, print as whole bytes: -5 gives "-5B".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            // 1536 gives "1.50KB".
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Free bytes on external storage, 0 when it is not mounted. */
    public static long getAvailableStorage() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // StatFs.getAvailableBytes needs API 18; any exception from StatFs is reported as 0
            // free bytes.
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
