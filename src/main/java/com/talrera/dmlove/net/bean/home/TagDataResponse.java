/*
 * Extends the base response with a list of MyTag entries as its payload. The list is null until
 * set.
 */
package com.talrera.dmlove.net.bean.home;

import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.net.bean.BaseResponse;

import java.util.ArrayList;

public class TagDataResponse extends BaseResponse {


    ArrayList<MyTag> data;

    public ArrayList<MyTag> getData() {
        return data;
    }

    public void setData(ArrayList<MyTag> data) {
        this.data = data;
    }
}
