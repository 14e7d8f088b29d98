/*
 * Binds the optional url attribute of a push XML element; absent means null.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "push")
public class Push implements Serializable {

    @Attribute(required=false)
    public String url;

}
