/*
 * Binds a row for a like, showing a round avatar, a nickname and either a time or a like count.
 * When likeCount is empty, the row shows how long ago createTime was and hides the two buttons.
 * Otherwise it shows the count and the buttons. Taps on the avatar and on both buttons go to the
 * adapter's child-click handling instead of the row's item click.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.TransitionTime;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeData> {

    private Context context;

    public LikeAdapter(Context context, int layoutResId, List<LikeData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeData item) {
        String samllAvatar = item.getSamllAvatar();
        String likeCount = item.getLikeCount();
        long createTime = item.getCreateTime();
        String nick = item.getNick();
        if (!TextUtils.isEmpty(nick)) {
            helper.setText(R.id.tv_name, nick);
        } else {
            // Set explicitly so a recycled row does not keep the previous user's name.
            helper.setText(R.id.tv_name, "");
        }
        if (TextUtils.isEmpty(likeCount)) {
            // createTime is in seconds and is scaled to milliseconds before the distance from now
            // is computed; e.g. 60 becomes 60,000.
            String str = new TransitionTime(System.currentTimeMillis()).twoDateDistance(createTime * 1000L);
            helper.setText(R.id.tv_time_count, context.getString(R.string.str_like_me_ago, str));
            helper.setVisible(R.id.tv_nofeel, false);
            helper.setVisible(R.id.tv_like, false);
        } else {
            helper.setText(R.id.tv_time_count, context.getString(R.string.str_like_count, likeCount));
            helper.setVisible(R.id.tv_nofeel, true);
            helper.setVisible(R.id.tv_like, true);
        }
        ImageUtil.loadRoundImg(helper.getView(R.id.iv_icon), samllAvatar, 1);
        helper.setOnClickListener(R.id.iv_icon, new BaseQuickAdapter.OnItemChildClickListener())
                .setOnClickListener(R.id.tv_nofeel, new BaseQuickAdapter.OnItemChildClickListener())
                .setOnClickListener(R.id.tv_like, new BaseQuickAdapter.OnItemChildClickListener());
    }
}
