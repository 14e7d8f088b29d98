/*
 * Binds the optional url and ver attributes of a version XML element as Strings; each is null when
 * absent.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "version")
public class Version implements Serializable {

    @Attribute(required=false)
    public String url;

    @Attribute(required=false)
    public String ver;

}
