/*
 * Pages through pre-built views shown in a dialog. Tapping a page closes the dialog, opens the
 * matching activity in a web view and records the time. list holds the views and data holds the
 * activities, matched by index, so data needs at least as many entries as list. Each page object
 * is the view itself, which isViewFromObject checks by identity.
 */
package com.talrera.dmlove.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.activity.WebViewActivity;
import com.talrera.dmlove.net.bean.activityData.ActivityData;

import java.util.ArrayList;

public class ActivityPageAdapter extends PagerAdapter {

    private ArrayList<View> list;
    ArrayList<ActivityData> data;
    Context context;
    Dialog dialog;

    public ActivityPageAdapter(Dialog dialog, Context context, ArrayList<View> list, ArrayList<ActivityData> data) {
        this.list = list;
        this.data = data;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ((ViewPager) container).addView(list.get(position));
        final View view = list.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // position is captured when the page is created, so the tapped view always opens
                // data.get(position).
                WebViewActivity.startWebAcitivy(context, data.get(position).getEventUrl(), data.get(position).getAdsName(), true, data.get(position));
                // Stores the current time in milliseconds under a key built from "activity" and
                // the current user's name, giving one entry per user.
                SPUtils.put(context, "activity" + App.my.getUsername(), System.currentTimeMillis());
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }
}
