/*
 * Binds the optional callbackurl attribute of a charge XML element through Simple XML; absent
 * means null.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "charge")
public class Charge implements Serializable {

    @Attribute(required=false)
    public String callbackurl;

}
