package com.talrera.lib.utils;

import java.io.File;

/**
 * 文件工具
 */
public class ALFileManager {

    public static boolean isFileExsit(String path) {
        // A null path gives false instead of throwing. A directory also counts as existing.
        return path != null && new File(path).exists();
    }
}
