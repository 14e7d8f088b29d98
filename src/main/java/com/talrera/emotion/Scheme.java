package com.talrera.emotion;

/**
 * URI schemes of image addresses handed to the image loader.
 */
public enum Scheme {
    FILE("file");

    private final String uriPrefix;

    Scheme(String scheme) {
        uriPrefix = scheme + "://";
    }

    /**
     * Adds this scheme to a path, e.g. FILE.wrap("/sdcard/a.png") gives "file:///sdcard/a.png".
     */
    public String wrap(String path) {
        return uriPrefix + path;
    }
}
