/*
 * Binds the optional url attribute of a dispatch XML element through Simple XML; absent means
 * null.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "dispatch")
public class Dispatch implements Serializable {

    @Attribute(required=false)
    public String url;
}
