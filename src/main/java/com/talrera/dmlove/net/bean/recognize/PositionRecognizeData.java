/*
 * Wraps one PositionRecognize value under the package-private field positionrecognize. The value
 * is null until set.
 */
package com.talrera.dmlove.net.bean.recognize;

public class PositionRecognizeData {

    PositionRecognize positionrecognize;

    public PositionRecognize getPositionrecognize() {
        return positionrecognize;
    }

    public void setPositionrecognize(PositionRecognize positionrecognize) {
        this.positionrecognize = positionrecognize;
    }
}
