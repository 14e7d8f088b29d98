/*
 * Wraps the list of activity entries carried in an activity response. The list is null until
 * setAdvList is called.
 */
package com.talrera.dmlove.net.bean.activityData;

import java.util.ArrayList;

public class ActivityBaseData {
    private ArrayList<ActivityData> advList;

    public ArrayList<ActivityData> getAdvList() {
        return advList;
    }

    public void setAdvList(ArrayList<ActivityData> advList) {
        this.advList = advList;
    }
}
