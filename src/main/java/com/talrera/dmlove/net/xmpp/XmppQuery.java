/*
 * Holds one XML namespace string as a mutable bean property.
 */
package com.talrera.dmlove.net.xmpp;

public class XmppQuery {
	private String xmlns;

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}
	
}
