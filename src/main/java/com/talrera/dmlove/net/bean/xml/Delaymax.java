/*
 * Binds the optional url attribute of a delaymax XML element through Simple XML; absent means
 * null.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "delaymax")
public class Delaymax implements Serializable {

    @Attribute(required=false)
    public String url;
}
