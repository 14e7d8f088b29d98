/*
 * Plain holder for a GIF's face id, GIF id, file id and name.
 */
package com.talrera.dmlove.net.msgsend;

public class GifImage {
    public String faceid;
    public String gifid;
    public String giffileid;
    public String name;
}
