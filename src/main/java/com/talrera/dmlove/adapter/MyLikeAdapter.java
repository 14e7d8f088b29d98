package com.talrera.dmlove.adapter;

import android.widget.ImageView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.h;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.utils.ImageUtil;

import java.util.List;

public class MyLikeAdapter extends b_2<User> {


    public MyLikeAdapter(int layoutResId, List<User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(h helper, User item) {
        // Only the small avatar is bound; the row has no text.
        ImageView imageView = helper.a(R.id.iv_my_like);
        ImageUtil.loadCardImg(imageView, item.getSamllAvatar(), 1);
    }
}
