/*
 * Binds the optional ip, nodeid, ctrlport and audioport attributes of a pocserver element. All are
 * kept as Strings, and each is null when its attribute is absent.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "pocserver")
public class Pocserver implements Serializable {

    @Attribute(required=false)
    public String ip;

    @Attribute(required=false)
    public String nodeid;

    @Attribute(required=false)
    public String ctrlport;

    @Attribute(required=false)
    public String audioport;

}
