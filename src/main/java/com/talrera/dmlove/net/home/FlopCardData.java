/*
 * Holds the user list of a flop response. The getter returns the stored list instance itself, not
 * a copy.
 */
package com.talrera.dmlove.net.home;

import com.talrera.dmlove.bean.User;

import java.util.ArrayList;

public class FlopCardData {
    ArrayList<User> friendRelationlist;

    public ArrayList<User> getFriendRelationlist() {
        return friendRelationlist;
    }

    public void setFriendRelationlist(ArrayList<User> friendRelationlist) {
        this.friendRelationlist = friendRelationlist;
    }

}
