/*
 * Binds system notices (XmppIq items) into a list. Each row shows a time header, a subject, an
 * activity or send time, an optional image, a body and an optional jump button. The time header is
 * shown or hidden by comparing the item with the one above it. A body containing both '<' and '>'
 * becomes a SpannableString whose bracketed part is an underlined link that goes through openLink,
 * the same static method other code calls with a notice URL. The adapter keeps its own reference
 * to the list it was given, so showTimes reads the entries the base adapter displays by position.
 */
package com.talrera.dmlove.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.OthersHomeActivity;
import com.talrera.dmlove.activity.WebViewActivity;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.TransitionTime;
import com.talrera.lib.utils.ALLog;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<XmppIq> {
    /**
     * The same list object handed to the base class. showTimes indexes it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    private List<XmppIq> data;
    Context context;

    public SystemMessageAdapter(Context context, int layoutResId, List<XmppIq> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, XmppIq item) {
        showTimes(helper, item);
        helper.setText(R.id.tv_subject, item.getSubject());
        // For subType "activity" the line is the activity-time label plus actTime. Any other
        // subType shows getTime formatted as "yyyy-MM-dd HH:mm".
        if (TextUtils.equals("activity", item.getSubType())) {
            helper.setText(R.id.tv_actTime, context.getString(R.string.str_activity_time) + "  " + item.getActTime());
        } else {
            helper.setText(R.id.tv_actTime, new TransitionTime(System.currentTimeMillis()).convert(item.getTime(), "yyyy-MM-dd HH:mm"));
        }
        // The image view is shown and loaded only when the image string is non-empty, and hidden
        // otherwise so recycled rows reset.
        if (!TextUtils.isEmpty(item.getImg())) {
            helper.setVisible(R.id.iv_img, true);
            ImageUtil.loadActivityImg(helper.getView(R.id.iv_img), item.getImg());
        } else {
            helper.setVisible(R.id.iv_img, false);
        }
        String body = item.getBody();
        // Both characters must be present, but their order is not checked here. getClickableSpan's
        // Math.max covers the case where no '>' follows the first '<'.
        if (!TextUtils.isEmpty(body) && body.contains("<") && body.contains(">")) {
            TextView textView = helper.getView(R.id.tv_body);
            textView.setText(getClickableSpan(item));
            ALLog.d("邀请的内容为:" + getClickableSpan(item).toString());
            // LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps. Without
            // it, the link text would draw but not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.tv_body, body);
        }
        String btnText = item.getBtnText();
        if (!TextUtils.isEmpty(btnText)) {
            helper.setVisible(R.id.tv_jump, true).setText(R.id.tv_jump, btnText);
        } else {
            helper.setVisible(R.id.tv_jump, false);
        }
        // The jump button is registered for child clicks on every bind, even when it is hidden.
        helper.setOnClickListener(R.id.tv_jump, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /** Opens a notice's link (also a clicked push's, see App): a web address in WebViewActivity, app://home?… in OthersHomeActivity. */
    public static void openLink(Context context, String bodyUrls) {
        if (!TextUtils.isEmpty(bodyUrls)) {
            if (bodyUrls.contains("http://") || bodyUrls.contains("https://")) {
                WebViewActivity.startWebAcitivy(context, bodyUrls, null, true, null);
            } else if (bodyUrls.startsWith("app://home")) {
                int i = bodyUrls.lastIndexOf("?");
                String str = i < 0 ? null : bodyUrls.substring(i + 1); // without a query, my own home
                Intent intent = new Intent(context, OthersHomeActivity.class);
                intent.putExtra("FROM_KEY", str);
                context.startActivity(intent);
            }
        }
    }

    /**
     * The listener reads iq.getBodyUrls() only when tapped, so it opens whatever URL the item
     * holds at that time.
     */
    private SpannableString getClickableSpan(final XmppIq iq) {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(context, iq.getBodyUrls());
            }
        };
        // Each bracket becomes a space, and the span runs from just after the first '<' up to the
        // next '>'. For example, "Join<party>now" becomes "Join party now", giving firstIndex
        // 5, endIndex 10 and the clickable text "party".
        String content = iq.getBody().replaceAll("<|>", " ");
        SpannableString ss = new SpannableString(content);
        int firstIndex = iq.getBody().indexOf("<") + 1;
        int endIndex = Math.max(iq.getBody().indexOf(">", firstIndex), firstIndex);
        Clickable clickableSpan = new Clickable(l);
        ss.setSpan(clickableSpan, firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * An inner class, so updateDrawState can reach the adapter's context to look up the link
     * colour.
     */
    private class Clickable extends ClickableSpan {
        private View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call applies the default link styling first. The colour and underline set
            // after it then take effect.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.c_27D6AA));
            ds.setUnderlineText(true);
        }
    }

    /**
     * The first row always shows its time. A later row shows it only when isShowTime holds for the
     * previous entry and this one. A negative position matches neither branch and leaves tv_time
     * as it was.
     */
    private void showTimes(BaseViewHolder helper, XmppIq item) {
        long timeDate = item.getTime();
        int position = helper.getAdapterPosition();
        if (position == 0) {
            showTime(helper, timeDate, true);
        } else if (position > 0) {
            long before = data.get(position - 1).getTime();
            long after = data.get(position).getTime();
            if (isShowTime(before, after)) {
                showTime(helper, timeDate, true);
            } else {
                showTime(helper, timeDate, false);
            }
        }
    }

    /**
     * True when the earlier entry's time exceeds this one's by at least 180. For example, 1000 and
     * 820 give 180, which is true, while 1000 and 821 give 179, which is false.
     */
    private boolean isShowTime(long timeBefore, long timeAfter) {
        return timeBefore - timeAfter >= 6 * 30;
    }

    private void showTime(BaseViewHolder helper, Long timeDate, boolean isShow) {
        if (isShow) {
            // The Long parameter is unboxed here for the formatter, so a null would fail. The
            // callers pass values from getTime.
            String timeShow = TransitionTime.formartChatNoticeTime(context, timeDate);
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, timeShow);
        } else {
            helper.setVisible(R.id.tv_time, false);
        }

    }
}
