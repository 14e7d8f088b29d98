/*
 * Binds MessageItem rows for one of two list screens, picked by the flag given to the constructor
 * and fixed for the adapter's life. In message mode the item type chooses the row's look: types 1
 * and 0 get a fixed title, a fixed icon and a status dot, while type 2 gets the sender's nick, a
 * round avatar, emoji-converted text and an unread-count badge. In mutual-like mode the content
 * and badge are hidden, and three label views show two values derived from the birthday plus the
 * position text. Both modes register the icon as a child-click target so taps on it go through the
 * adapter's item-child click handling.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.TransitionTime;
import com.talrera.emotion.EmotionUtils;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MessageItem> {

    /**
     * Instance finals set from constant expressions, so they still count as constants and can
     * serve as the case labels in convert.
     */
    public final int FLAG_FROM_MSG = 0;    //来自消息页

    public final int FLAG_FROM_BOTH_LIKE = 1;    //来自双向喜欢页

    private Context context;

    /**
     * Replaced by the constructor argument. A value other than the two FLAG constants matches no
     * case, so convert binds only the title.
     */
    private int mFlagFrom = -1;


    /**
     * flagFrom should be FLAG_FROM_MSG or FLAG_FROM_BOTH_LIKE. The context passed here is used for
     * emoji conversion and time formatting, while the string lookups use the base class's
     * mContext.
     */
    public MsgAdapter(Context context, int layoutResId, List<MessageItem> data, int flagFrom) {
        super(layoutResId, data);
        this.context = context;
        mFlagFrom = flagFrom;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {

        // Default title from the sender field. For types 0, 1 and 2, and in mutual-like mode, a
        // later setText overwrites it.
        helper.setText(R.id.tv_msg_title, item.getFrom());


        switch (mFlagFrom) {
            case FLAG_FROM_MSG:
                // Raw content is set first. Type 2 replaces it with emoji-converted text further
                // down.
                helper.setVisible(R.id.tv_msg_content, true).setText(R.id.tv_msg_content, item.getContent());
                helper.setVisible(R.id.tv_msg_time, true);
                helper.setVisible(R.id.ll_label, false);

                // Type 1 has no count badge, and the dot follows the status: 1 shows it and any
                // other value hides it.
                if (item.getType() == 1) {
                    helper.setVisible(R.id.bt_count, false);
                    if (item.getStatus() == 1) {
                        helper.setVisible(R.id.tv_dot, true);
                    } else {
                        helper.setVisible(R.id.tv_dot, false);
                    }
                    helper.setText(R.id.tv_msg_title, mContext.getString(R.string.str_like_me));
                    helper.setImageResource(R.id.iv_msg_icon, R.mipmap.xiaoxi_xihuan_icon);
                } else if (item.getType() == 2) {
                    //正常聊天
                    helper.setVisible(R.id.tv_dot, false);
                    // A zero count hides the badge. Any other value, negative included, is shown
                    // as its decimal text; for example, 3 shows "3".
                    if (item.getUnreadCount() == 0)
                        helper.setVisible(R.id.bt_count, false);
                    else
                        helper.setVisible(R.id.bt_count, true).setText(R.id.bt_count, String.valueOf(item.getUnreadCount()));
                    helper.setText(R.id.tv_msg_content, EmotionUtils.convertEmotion(context, item.getContent()));
                    helper.setText(R.id.tv_msg_title, item.getNick());
                    ImageUtil.loadRoundImg(helper.getView(R.id.iv_msg_icon), item.getSamllAvatar(), 1);
                } else if (item.getType() == 0) {
                    //系统消息
                    helper.setVisible(R.id.bt_count, false);
                    if (item.getStatus() == 1) {
                        helper.setVisible(R.id.tv_dot, true);
                    } else {
                        helper.setVisible(R.id.tv_dot, false);
                    }
                    helper.setText(R.id.tv_msg_title, mContext.getString(R.string.str_system_notice));
                    helper.setImageResource(R.id.iv_msg_icon, R.mipmap.xiaoxi_xitong_icon);
                }

                // The time is set for every item in this mode, including unknown types.
                helper.setText(R.id.tv_msg_time, TransitionTime.formartSystemNoticeTime(context, item.getTime()));
                helper.setOnClickListener(R.id.iv_msg_icon, new BaseQuickAdapter.OnItemChildClickListener());
                break;
            case FLAG_FROM_BOTH_LIKE:
                // The setters return the helper, so the three visibility changes chain on one
                // statement.
                helper.setVisible(R.id.tv_msg_content, false)
                        .setVisible(R.id.bt_count, false)
                        .setVisible(R.id.ll_label, true);
                TextView textView01 = helper.getView(R.id.tv_label1);
                TextView textView02 = helper.getView(R.id.tv_label2);
                TextView textView03 = helper.getView(R.id.tv_label3);
                String age = item.getBirthday();
                // A null or empty birthday hides both age-derived labels with INVISIBLE, which
                // keeps their space in the layout. Otherwise both are shown again, so a recycled
                // row is reset either way.
                if (TextUtils.isEmpty(age)) {
                    textView01.setVisibility(View.INVISIBLE);
                    textView03.setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.tv_label1, true).setText(R.id.tv_label1, ConstellationUtil.getAgeHou(age));
                    helper.setVisible(R.id.tv_label3, true).setText(R.id.tv_label3, ConstellationUtil.getAgeCo(age));
                }
                // The middle label follows the same rule with the position text: it is hidden when
                // the text is empty and shown with the text otherwise.
                String address = item.getPosition();
                if (TextUtils.isEmpty(address)) {
                    textView02.setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.tv_label2, true).setText(R.id.tv_label2, address);
                }
                if (item.getStatus() == 1) {
                    helper.setVisible(R.id.tv_dot, true);
                } else {
                    helper.setVisible(R.id.tv_dot, false);
                }
                helper.setText(R.id.tv_msg_title, item.getNick());
                ImageUtil.loadRoundImg(helper.getView(R.id.iv_msg_icon), item.getSamllAvatar(), 1);
                helper.setOnClickListener(R.id.iv_msg_icon, new BaseQuickAdapter.OnItemChildClickListener());


                break;
        }
    }
}
