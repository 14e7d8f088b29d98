/*
 * Lists the kinds of result a caller can name: liking, queries, certification steps, and UI cues
 * such as avatar animation and homepage navigation.
 */
package com.talrera.dmlove.net.bean;

public enum BaseResponseType {
    I_LIKE_PEOPLE,
    LIKE_ME_PEOPLE,
    LIKE,
    DISLIKE,
    LIKE_EACH_OTHER,
    DISLIKE_NO_LONGER,
    QUERY_HOME_INFO,
    QUERY_ME,
    QUERY_BASE_INFO,
    QUERY_JOB_CERTIFICATION,
    LIKES_CHANGED,
    LIKES_CHANGED_LIKE_ACTIVITY,
    VIEW_PHOTO_CHANGE,
    CERTIFICATION_JOB,
    CERTIFICATION_HEAD,
    CERTIFICATION_ID,
    ALREADY_SHOW_EACH,
    SHOW_AVATAR_ANIM,
    GO_TO_HOMEPAGE;
}
