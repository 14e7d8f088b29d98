/*
 * Binds the optional ip, port, httpport and domain attributes of an imserver element. Each is a
 * String, and each is null when its attribute is absent.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "imserver")
public class Imserver implements Serializable {

    @Attribute(required=false)
    public String ip ;

    @Attribute(required=false)
    public String port;

    @Attribute(required=false)
    public String httpport;

    @Attribute(required=false)
    public String domain;
}
