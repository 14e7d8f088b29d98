/*
 * Wraps one IconRecognize value under the property vrecognize. The value is null until set.
 */
package com.talrera.dmlove.net.bean.recognize;

public class IconRecognizeData {

    private IconRecognize vrecognize;

    public IconRecognize getVrecognize() {
        return vrecognize;
    }

    public void setVrecognize(IconRecognize vrecognize) {
        this.vrecognize = vrecognize;
    }
}
