/*
 * Plain data holder pairing a face image's file id with its name.
 */
package com.talrera.dmlove.net.msgsend;

public class FaceImage {
    public String fileid;
    public String name;
}
