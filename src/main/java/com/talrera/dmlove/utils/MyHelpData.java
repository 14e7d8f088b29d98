package com.talrera.dmlove.utils;

import android.content.Context;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.MyItem;
import com.talrera.common.utils.app.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the left drawer, in the order MainFragment.ItemClick switches on: 0 home (this screen),
 * 1 likes (red dot while the per-user "red_dot" flag is set), 2 campaigns, 3 settings.
 */
public class MyHelpData {

    /**
     * Row positions matter because the click handler switches on them. Adding a row anywhere but
     * the end shifts every later case.
     */
    public static List<MyItem> getItem(Context context) {
        List<MyItem> items = new ArrayList<>();
        items.add(item("首页", android.R.drawable.ic_menu_myplaces, false));
        // The key is the username plus "red_dot", so each account keeps its own flag. App.my must
        // be set before this runs.
        boolean hasNew = (boolean) SPUtils.get(context, App.my.getUsername() + "red_dot", false);
        items.add(item("喜欢", android.R.drawable.btn_star_big_on, hasNew));
        items.add(item("活动", android.R.drawable.ic_menu_gallery, false));
        items.add(item("设置", android.R.drawable.ic_menu_preferences, false));
        return items;
    }

    private static MyItem item(String text, int icon, boolean hasNew) {
        MyItem item = new MyItem();
        item.setDescribe(text);
        item.setResIcon(icon);
        item.setHasNew(hasNew);
        return item;
    }
}
