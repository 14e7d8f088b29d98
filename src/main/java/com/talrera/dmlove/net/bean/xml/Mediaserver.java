/*
 * Binds the optional ip, port and serverip attributes of a mediaserver element as Strings. Each is
 * null when absent.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "mediaserver")
public class Mediaserver implements Serializable {

    @Attribute(required=false)
    public String ip;

    @Attribute(required=false)
    public String port;

    @Attribute(required=false)
    public String serverip;

}
