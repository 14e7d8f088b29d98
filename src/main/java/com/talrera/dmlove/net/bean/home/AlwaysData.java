/*
 * Holds a single alwaysHere string, which is null until set. The field is package-private.
 */
package com.talrera.dmlove.net.bean.home;

public class AlwaysData {

    String alwaysHere;

    public String getAlwaysHere() {
        return alwaysHere;
    }

    public void setAlwaysHere(String alwaysHere) {
        this.alwaysHere = alwaysHere;
    }
}
