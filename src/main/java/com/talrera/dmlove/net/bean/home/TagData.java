package com.talrera.dmlove.net.bean.home;

/**
 * 标签数据
 */
public class TagData {
}
