/*
 * Shows photos as zoomable full-size pages in a ViewPager. instantiateItem inflates a fresh page
 * for the photo at that position, sets a zoom scale from the screen width, loads the image and
 * records the page in vList. destroyItem removes the page from both the container and vList.
 * Because getItemPosition returns POSITION_NONE, the pager rebuilds every page whenever the photo
 * list changes.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.PhotoItem;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.view.ZoomImageView;

import java.util.ArrayList;

public class LargePhotoPagerAdapter extends PagerAdapter {

    /**
     * Pages currently attached to the pager: each is added on instantiate and removed on destroy.
     */
    private ArrayList<View> vList = new ArrayList<View>();
    private int mChildCount = 0;
    private Context context;
    private ArrayList<PhotoItem> list;

    public LargePhotoPagerAdapter() {
    }

    public LargePhotoPagerAdapter(Context context, ArrayList<PhotoItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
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
        PhotoItem item = list.get(position);
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_large_photo, null);
        ZoomImageView imageView = (ZoomImageView) layout.findViewById(R.id.pv);
        int screen_width = App.screen_width;
        // Scale depends on screen width: above 1080 gives 2.5, exactly 1080 gives 1.8, 720 to 1079
        // gives 1.2, and below 720 gives 0.9; e.g. a 720-pixel screen gets 1.2.
        if (screen_width > 1080) {
            imageView.setScale(2.5f);
        } else if (screen_width == 1080) {
            imageView.setScale(1.8f);
        } else if (screen_width < 1080 && screen_width >= 720) {
            imageView.setScale(1.2f);
        } else {
            imageView.setScale(0.9f);
        }

        ImageUtil.loadImg(imageView, item.getUrl(), 1);
        // Tags the page with its position as a string, e.g. "3" for the fourth photo.
        layout.setTag("" + position);
        vList.add(layout);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        vList.remove(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so a deleted photo's page does not stay.
        return POSITION_NONE;
    }
}
