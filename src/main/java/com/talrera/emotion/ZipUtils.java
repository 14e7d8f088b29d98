/*
 * Extracts each file entry of a zip archive into a target folder, optionally inside a subfolder
 * named after the archive without its extension. Entries are read through ZipFile and copied in 1
 * KB chunks. Directory entries are skipped, and folders are created from each file's parent path
 * instead. An existing file is deleted and written again. An IOException stops the work and yields
 * false, while an empty path throws IllegalArgumentException.
 */
package com.talrera.emotion;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * 解压文件
     *
     * @param zipFilePath     zip路径
     * @param unzipFilePath   解压路径
     * @param includeZipName  是否创建解压文件nameg的文件夹
     * @return false when the archive could not be read or written out in full
     */
    public static boolean unzip(String zipFilePath, String unzipFilePath,
                             boolean includeZipName) {
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(unzipFilePath)) {
            throw new IllegalArgumentException("zipFilePath or unzipFilePath is null");
        }
        File zipFile = new File(zipFilePath);
        if (includeZipName) {//包含ZIP文件名
            String fileName = zipFile.getName();
            // With "/sdcard/emo/pack.zip" and target "/data/x", files land under "/data/x/pack".
            fileName = !TextUtils.isEmpty(fileName) ? fileName.substring(0,
                    fileName.lastIndexOf(".")) : fileName;
            unzipFilePath = unzipFilePath + File.separator + fileName;
        }
        File pathFile = new File(unzipFilePath);
        if (!pathFile.exists() || pathFile.isDirectory()) {
            pathFile.mkdirs();
        }
        byte[] buffer = new byte[1024];
        try {
            ZipFile zipFileDist = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> enumeration = zipFileDist.entries();
            // The trailing separator keeps a sibling folder such as "/data/xy" from passing the
            // prefix test for "/data/x".
            String rootPath = pathFile.getCanonicalPath() + File.separator;
            while (enumeration.hasMoreElements()) {
                ZipEntry zipElement = enumeration.nextElement();
                if (!zipElement.isDirectory()) {
                    // Zip entry names always use "/", so it is swapped for the platform separator
                    // before the path is built.
                    String filePath = unzipFilePath + File.separator + zipElement.getName().replace
                            ("/", File.separator);
                    // 跳过解压目录之外的条目
                    if (!new File(filePath).getCanonicalPath().startsWith(rootPath)) {
                        continue;
                    }
                    String parentPath = filePath;
                    int findex = parentPath.lastIndexOf(File.separator);
                    // Parent folders come from the file path itself, so nested entries work even
                    // when the archive has no directory entries.
                    parentPath = findex != -1 ? parentPath.substring(0, findex) : "";
                    File file = new File(parentPath);
                    if (!file.exists() || file.isDirectory()) {
                        file.mkdirs();
                    }
                    file = new File(filePath);
                    if (file.exists()) {
                        SecurityManager checker = new SecurityManager();
                        checker.checkDelete(filePath);
                        file.delete();
                    }
                    BufferedOutputStream bufOutput = new BufferedOutputStream(new FileOutputStream
                            (file));
                    BufferedInputStream bufInput = new BufferedInputStream(zipFileDist
                            .getInputStream(zipElement));
                    int readLen = -1;
                    // The same buffer is reused for every entry, and only readLen bytes of each
                    // read are written.
                    while ((readLen = bufInput.read(buffer, 0, buffer.length)) != -1) {
                        bufOutput.write(buffer, 0, readLen);
                    }
                    bufOutput.flush();
                    bufOutput.close();
                }
            }
            // Reached only after every entry has been processed.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
