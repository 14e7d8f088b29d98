/*
 * Renders chat messages as list rows. For each row it picks the sender's or the receiver's side
 * and then text, voice, face-image or picture views. For each bound row, convert compares the
 * sender with the logged-in user's name to choose the side, then asks showTimes whether a time
 * header is needed. It then shows one content block by message type and attaches BaseQuickAdapter
 * child-click listeners. A row's header depends on the message before it in mData, so that row
 * must be rebound when its predecessor changes.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.TransitionTime;
import com.talrera.emotion.EmotionUtils;
import com.talrera.lib.utils.ALLog;

import java.util.List;

public class ChatMsgAdapter extends BaseQuickAdapter<Message> {

    /**
     * Used only to pass to EmotionUtils.convertEmotion for text bodies.
     */
    private Context context;

    public ChatMsgAdapter(Context context, int layoutResId, List<Message> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * showTimes sets this from the previous message in mData before comparing, so a value left
     * over from an earlier row does not affect the result.
     */
    private long lastTime = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Message item) {
        boolean isAdudio = false;
        if (baseViewHolder.getAdapterPosition() == 0) {
            lastTime = -1;
        }
        boolean isMeSend;
        // getFrom must not be null. A row counts as sent by me when its sender equals the current
        // user's name as a string, and only one of the two side layouts stays visible.
        if (item.getFrom().equals(String.valueOf(App.my.getUsername()))) {
            isMeSend = true;
            baseViewHolder.setVisible(R.id.ll_chat_me, true).setVisible(R.id.ll_chat_he, false);
        } else {
            isMeSend = false;
            baseViewHolder.setVisible(R.id.ll_chat_he, true).setVisible(R.id.ll_chat_me, false);
        }

        showTimes(baseViewHolder, item);
        ALLog.d("recv-time111:" + item.getTime() + " ");


        // Each case hides every content view it does not use, since a recycled holder keeps the
        // previous row's visibility. A type other than 0, 1, 2 or 9 matches no case and changes
        // none of them.
        switch (item.getType()) {
            case 0:
                //消息显示
                baseViewHolder.setVisible(R.id.ll_text, true).setVisible(R.id.iv_icon, true).setVisible(R.id.rl_aduio, false).setVisible(R.id.iv_aduio_icon, false).setVisible(R.id.rl_img, false).setVisible(R.id.iv_img, false)
                        .setVisible(R.id.iv_face, false);
                ImageUtil.loadImg(baseViewHolder.getView(R.id.iv_icon), item.getAvatar(), 1);
                if (isMeSend) {
                    // Sent text is written to tv_text and received text to tv_texts.
                    baseViewHolder.setText(R.id.tv_text, EmotionUtils.convertEmotion(context, item.getBody()));
                } else {
                    baseViewHolder.setText(R.id.tv_texts, EmotionUtils.convertEmotion(context, item.getBody()));
                }
                break;
            case 1:
                //语音显示
                isAdudio = true;
                baseViewHolder.setVisible(R.id.ll_text, false).setVisible(R.id.iv_icon, false).setVisible(R.id.rl_aduio, true).setVisible(R.id.iv_aduio_icon, true).setVisible(R.id.rl_img, false).setVisible(R.id.iv_img, false)
                        .setVisible(R.id.iv_face, false);
                ImageUtil.loadImg(baseViewHolder.getView(R.id.iv_aduio_icon), item.getAvatar(), 1);
                // Shows the length with a trailing apostrophe, so reclen "12" gives 12'. tv_blank
                // is then padded with spaces that grow with that length.
                baseViewHolder.setText(R.id.tv_audio, item.getReclen() + "\'");
                baseViewHolder.setText(R.id.tv_blank, getBlankStr(item.getReclen()));

                break;
            case 9:
                //表情显示
                baseViewHolder.setVisible(R.id.ll_text, false).setVisible(R.id.iv_icon, false).setVisible(R.id.rl_aduio, false).setVisible(R.id.iv_aduio_icon, false).setVisible(R.id.rl_img, true).setVisible(R.id.iv_img, false)
                        .setVisible(R.id.iv_face, true);
                ImageUtil.loadImg(baseViewHolder.getView(R.id.iv_icon), item.getAvatar(), 1);
                ImageUtil.loadImg(baseViewHolder.getView(R.id.iv_face), item.getUrl(), 3);
                baseViewHolder.getView(R.id.rl_img).setOnClickListener(null); // a recycled picture row's tap opens no GIF large
                break;
            case 2:
                //图片显示
                baseViewHolder.setVisible(R.id.ll_text, false).setVisible(R.id.iv_icon, false).setVisible(R.id.rl_aduio, false).setVisible(R.id.iv_aduio_icon, false).setVisible(R.id.rl_img, true).setVisible(R.id.iv_img, true)
                        .setVisible(R.id.iv_face, false);
                ImageUtil.loadImg(baseViewHolder.getView(R.id.iv_icon), item.getAvatar(), 1);

                ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                // Tapping the picture area is reported as an item-child click.
                baseViewHolder.setOnClickListener(R.id.rl_img, new BaseQuickAdapter.OnItemChildClickListener());
                // Outgoing images load their local file (fileId; url gets the uploaded id) through
                // loadNativeImg, incoming ones through loadImg with mode 3.
                if (item.getFrom().equals(String.valueOf(App.my.getUsername()))) {
                    ImageUtil.loadNativeImg(imageView, item.getFileId());
                } else {
                    ImageUtil.loadImg(imageView, item.getUrl(), 3);
                }
                break;
        }
        // The avatar listener is set only for messages from others: on iv_aduio_icon for voice
        // rows and on iv_icon otherwise.
        if (!item.getFrom().equals(String.valueOf(App.my.getUsername()))) {
            if (isAdudio) {
                baseViewHolder.setOnClickListener(R.id.iv_aduio_icon, new BaseQuickAdapter.OnItemChildClickListener());
            } else {
                baseViewHolder.setOnClickListener(R.id.iv_icon, new BaseQuickAdapter.OnItemChildClickListener());
            }
        }
        // The voice bubble gets a click listener whoever sent it.
        if (isAdudio) {
            baseViewHolder.setOnClickListener(R.id.rl_aduio, new BaseQuickAdapter.OnItemChildClickListener());
        }
    }

    /**
     * Compares the item with the message just before it in mData, so the result follows list order
     * rather than the order rows were bound. indexOf returns the first equal message, and an index
     * of 0 or -1 both give lastTime -1, which forces a header.
     */
    private void showTimes(BaseViewHolder baseViewHolder, Message item) {
        long itemTime = item.getTime();
        int index = mData.indexOf(item);
        lastTime = index > 0 ? mData.get(index - 1).getTime() : -1;
        // -1 means the message is the first in the list, so it always shows its time header.
        if (lastTime == -1) {
            showTime(baseViewHolder, itemTime, true);
        } else if (isShowTime(itemTime, lastTime)) {
            showTime(baseViewHolder, itemTime, true);
        } else {
            showTime(baseViewHolder, itemTime, false);
        }
        lastTime = item.getTime();
    }

    /**
     * True when the two times are at least 180 apart in either direction. For example, 1000 and
     * 1180 give true, 1000 and 1179 give false, and 1180 then 1000 gives true. The four terms
     * together amount to a difference of 180 or more either way.
     */
    private boolean isShowTime(long itemTime, long lastTime) {
        return itemTime - lastTime > 180
                | itemTime - lastTime == 180
                | lastTime - itemTime > 180
                | lastTime - itemTime == 180;
    }

    /**
     * Hides ll_time when no header is wanted, so a recycled row does not keep an older header.
     */
    private void showTime(BaseViewHolder baseViewHolder, Long time, boolean isShow) {
        if (isShow) {
            String chatTime = TransitionTime.getDisplayTimeAndDesc(time * 1000); // time is in seconds
            baseViewHolder.setVisible(R.id.ll_time, true);
            baseViewHolder.setText(R.id.tv_time, chatTime);
        } else {
            baseViewHolder.setVisible(R.id.ll_time, false);
        }
    }

    /**
     * Sizes the padding by reclen: 1 to 5 gives 6 spaces, 6 to 10 gives 11, 11 to 30 gives 21 and
     * above 30 gives 26, because each loop runs from 0 to its bound inclusive. A value of 0 or
     * below gives an empty string, and a non-numeric reclen makes parseInt throw
     * NumberFormatException.
     */
    private String getBlankStr(String reclen) {
        String blankStr = "";
        int aduioTime = Integer.parseInt(reclen);
        if (aduioTime > 0 && aduioTime <= 5) {
            for (int i = 0; i <= 5; i++) {
                blankStr += " ";
            }

        } else if (aduioTime > 5 && aduioTime <= 10) {
            for (int i = 0; i <= 10; i++) {
                blankStr += " ";
            }
        } else if (aduioTime > 10 && aduioTime <= 30) {
            for (int i = 0; i <= 20; i++) {
                blankStr += " ";
            }
        } else if (aduioTime > 30) {
            for (int i = 0; i <= 25; i++) {
                blankStr += " ";
            }
        }

        return blankStr;
    }

}
