/*
 * Supplies the message screen's pages from a fragment list passed in by the caller. Each page
 * position is the same as its index in that list.
 */
package com.talrera.dmlove.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the message screen: one fragment per page, in list order.
 */
public class MsgFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MsgFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference, not copied. FragmentPagerAdapter asks getItem only for
        // positions whose fragment it has not already added.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return fragmentList.size();
    }
}
