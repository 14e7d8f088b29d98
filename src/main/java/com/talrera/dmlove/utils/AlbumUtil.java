/*
 * Splits a picList string into PhotoItems, one per non-empty pair, keeping the order of the
 * string.
 */
package com.talrera.dmlove.utils;

import android.text.TextUtils;

import com.talrera.dmlove.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an album picList, written as "small,large;" pairs (avatar first), into PhotoItems.
 */
public class AlbumUtil {

    public static List<PhotoItem> picList2List(String picList) {
        List<PhotoItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(picList)) {
            return list;
        }
        // Example: "s1,l1;s2;" yields two items, (s1,l1) and (s2,s2); String.split drops the
        // trailing empty piece, and empty pairs between ";;" are skipped below.
        for (String pair : picList.split(";")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            String[] urls = pair.split(",");
            PhotoItem item = new PhotoItem();
            item.setSmallUrl(urls[0]);
            item.setUrl(urls.length > 1 ? urls[1] : urls[0]);
            list.add(item);
        }
        return list;
    }
}
