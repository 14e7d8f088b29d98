package com.talrera.dmlove.net.home;

/**
 * Data of the queryBaseInfo reply; the client reads none of it.
 */
public class BaseData {

}
