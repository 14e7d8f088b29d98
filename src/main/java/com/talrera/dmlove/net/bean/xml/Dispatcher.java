/*
 * Root of the dispatcher XML document. Simple XML binds each optional child element to its
 * matching bean, and those beans carry attribute values such as addresses, ports and URLs. Any
 * child missing from the XML leaves its field null, so readers must null-check a field before
 * using it.
 */
package com.talrera.dmlove.net.bean.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "dispatcher")
public class Dispatcher implements Serializable {


    @Element(required = false)
    public Dispatch dispatch;

    @Element(required = false)
    public Version version;

    @Element(required = false)
    public Imserver imserver;

    @Element(required = false)
    public Giftserver giftserver;

    @Element(required = false)
    public Charge charge;

    @Element(required = false)
    public Mediaserver mediaserver;

    @Element(required = false)
    public Business business;

    @Element(required = false)
    public Pocserver pocserver;

    @Element(required = false)
    public Push push;

    @Element(required = false)
    public Delaymin delaymin;

    @Element(required = false)
    public Delaymax delaymax;

}
