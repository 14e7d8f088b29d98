/*
 * A single text-entry screen with two modes, chosen by an int extra: feedback of up to 300
 * characters, or a declaration of up to 30 characters that is returned to the caller. getLayoutId
 * stores the mode in the static FROM_CODE, and afterTextChanged, doOther, doCommit and
 * onEventMainThread all switch on it. initUI hides the send button; 200 ms later a Timer thread
 * shows the keyboard and posts message 0, so doOther sets the title, counter, length limit and
 * starting text on the main thread. Typing updates the counter and slides the send button in or
 * out, and the send button goes through doCommit.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.http.FeedBackRequest;

import java.util.Timer;
import java.util.TimerTask;

public class FeedBackAndDeclarationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.v_line)
    View vLine;
    // from Code
    public final static int FROM_FEEDBACK = 10;
    /**
     * Static, so every instance of this activity shares the mode, and each getLayoutId call
     * overwrites it. With any value other than the two modes, doOther and doCommit take no branch.
     */
    private static int FROM_CODE = FROM_FEEDBACK;

    private static final int DECLARATION = 90;

    private static final String FROM_KEY = "FROM_KEY";
    // 签名
    private static String DECLARE_KEY = "DECLARE_KEY";

    /**
     * @param activity 对象
     * @param from     来源
     */
    public static void startActivity(Activity activity, int from, String declare) {
        // from also serves as the request code, so the caller's result callback receives 10 or 90.
        Intent intent = new Intent(activity, FeedBackAndDeclarationActivity.class);
        intent.putExtra(FROM_KEY, from);
        intent.putExtra(DECLARE_KEY, declare); // 传入签名
        activity.startActivityForResult(intent, from);
    }

    private String content;
    private String hintDeclare = "";

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // In declaration mode the str_300 text set below is replaced at once by hint_30; for
        // example, typing "hello" shows hint_30 formatted with 5.
        int length = s.toString().length();
        tvCount.setText(getString(R.string.str_300, length));
        switch (FROM_CODE) {
            case DECLARATION:
                tvCount.setText(getString(R.string.hint_30, length));
                break;
        }

        // Not trimmed: spaces-only text counts as non-empty here and slides send in, but doCommit
        // trims it and shows the empty toast.
        content = etComment.getText().toString();
        showSend();
    }

    /**
     * isShow records whether send is currently slid in, so the one-second animation plays only
     * when the text switches between empty and non-empty; typing "a" then "ab" slides it in once.
     */
    private void showSend() {
        if (TextUtils.isEmpty(content)) {
            if (isShow)
                YoYo.with(Techniques.SlideOutLeft).duration(1000L).playOn(tvSend);
            isShow = false;
        } else {
            if (!isShow) {
                tvSend.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(1000L).playOn(tvSend);
            }
            isShow = true;
        }
    }

    /**
     * Set to true just before the only doCommit call; doCommit uses it to choose between
     * committing and simply finishing.
     */
    private boolean isClick = false;
    private boolean isShow = false;

    @Override
    protected int getLayoutId() {
        // Defaults to FROM_FEEDBACK when the extra is missing.
        FROM_CODE = getIntent().getIntExtra(FROM_KEY, FeedBackAndDeclarationActivity.FROM_FEEDBACK);
        return R.layout.activity_feedback;
    }

    @Override
    protected void initUI() {
        vLine.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's layout space, so sliding it in later does
        // not move the other views.
        tvSend.setVisibility(View.INVISIBLE);
        // 延迟弹出软键盘并初始化界面
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etComment, 0);
                handler.sendEmptyMessage(0);
            }
        }, 200);

    }

    /**
     * Created without a Looper argument, so it binds to the constructing thread's looper; doOther
     * then runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    doOther();
                    break;
            }
        }
    };

    /**
     * Sets the title, a counter starting at 0 and the length limit for each mode. For a
     * declaration of "hi", setText fires afterTextChanged, so the counter shows 2, send slides in,
     * and the cursor lands at index 2.
     */
    final void doOther() {
        switch (FROM_CODE) {
            case FROM_FEEDBACK:
                tvHead.setText(getString(R.string.str_feedback));
                tvCount.setText(getString(R.string.str_300, 0));
                etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                break;
            case DECLARATION:
                // Null when the caller has no declaration yet (a new user): the hint shows then.
                hintDeclare = getIntent().getStringExtra(DECLARE_KEY);
                tvHead.setText(getString(R.string.decalartion));
                tvCount.setText(getString(R.string.hint_30, 0));
                etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                // A declaration made only of spaces shows the hint instead of prefilling the
                // field.
                if (hintDeclare != null && !TextUtils.isEmpty(hintDeclare.trim())) {
                    etComment.setText(hintDeclare);
                    etComment.setSelection(hintDeclare.length());
                } else {
                    etComment.setHint(getString(R.string.decalration_hint));
                }


                tvSend.setText(getString(R.string.save));
                break;
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ll_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // The only call to doCommit, with isCancel false, so empty or blank text only
                // shows the str_empty toast.
                isClick = true;
                doCommit(false);
                break;
        }
    }

    /**
     * @param isCancel true;返回键  false;确定键
     */
    private void doCommit(boolean isCancel) {
        // Trimmed: "  hi " is committed as "hi".
        String comment = etComment.getText().toString().trim();
        if (!isCancel && TextUtils.isEmpty(comment)) {
            ToastUtil.showToast(this, getString(R.string.str_empty));
        } else {
            if (!TextUtils.isEmpty(comment)) {
                if (isClick) {
                    switch (FROM_CODE) {
                        case FROM_FEEDBACK:
                            // 发送信息
                            if (!isCancel)
                                FeedBackRequest.sendFeedBack(comment);
                            break;
                        case DECLARATION:
                            // Saves the comment, returns it under "signature" with RESULT_OK, then
                            // closes.
                            App.my.setSign(comment);
                            Intent intent = new Intent();
                            intent.putExtra("signature", comment);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED, so a declaration is not
        // returned this way.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 反馈发送结果回调
    public void onEventMainThread(Integer type) {
        //发送结果
        if (type == TalreraConstant.SUCCESS) {
            switch (FROM_CODE) {
                case FROM_FEEDBACK:
                    ToastUtil.showToast(this, getString(R.string.str_feed_back_thanks));
                    finish();
                    break;
                case DECLARATION:
                    break;
            }
        }
    }
}
