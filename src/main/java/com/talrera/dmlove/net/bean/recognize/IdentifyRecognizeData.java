/*
 * Wraps one IdentifyRecognize value. Its accessors are getIdentityrecognize and
 * setIdentityrecognize, and the value is null until set.
 */
package com.talrera.dmlove.net.bean.recognize;

public class IdentifyRecognizeData {
    private IdentifyRecognize identityrecognize;

    public IdentifyRecognize getIdentityrecognize() {
        return identityrecognize;
    }

    public void setIdentityrecognize(IdentifyRecognize identityrecognize) {
        this.identityrecognize = identityrecognize;
    }
}
