/*
 * Binds the optional listurl attribute of a giftserver XML element through Simple XML; absent
 * means null.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "giftserver")
public class Giftserver implements Serializable {

    @Attribute(required=false)
    public String listurl;

}
