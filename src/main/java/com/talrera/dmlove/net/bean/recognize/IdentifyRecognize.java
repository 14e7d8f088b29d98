/*
 * Plain holder for the identity certification state: a result code and the addresses of two
 * pictures, set and read only through the accessors.
 */
package com.talrera.dmlove.net.bean.recognize;

/**
 * Identity certification record (data.identityrecognize): the two ID card pictures.
 */
public class IdentifyRecognize {

    /**
     * An absent result reads as 0.
     */
    private int result;
    private String url1;
    private String url2;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
