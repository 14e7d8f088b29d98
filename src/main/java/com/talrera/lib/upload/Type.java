package com.talrera.lib.upload;

import java.io.Serializable;

/**
 * 上传类型: the media server folder (photo, file, audio) and the file extension (jpg, amr).
 */
public class Type implements Serializable {

    final String dir;

    final String ext;

    /**
     * Both values are sent as text parts of every upload; a null becomes an empty part.
     */
    public Type(String dir, String ext) {
        this.dir = dir;
        this.ext = ext;
    }
}
