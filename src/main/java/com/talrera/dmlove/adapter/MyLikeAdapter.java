/*
 * Shows each liked User as a single card image, loaded from the user's small avatar by
 * ImageUtil.loadCardImg. No other field of the user is bound.
 */
package com.talrera.dmlove.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.utils.ImageUtil;

import java.util.List;

public class MyLikeAdapter extends BaseQuickAdapter<User> {


    public MyLikeAdapter(int layoutResId, List<User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ImageView imageView = helper.getView(R.id.iv_my_like);
        ImageUtil.loadCardImg(imageView, item.getSamllAvatar(), 1);
    }
}
