/*
 * Single-line entry screen reused for several profile fields. The caller's request code picks the
 * title, hint and length limit, and an optional content extra prefills the field. The send label
 * returns the typed text in GET_VALUE with RESULT_OK. ContentWatcher handles each edit through
 * setMaxLength and showSend, while ShowKeyboardTask and ExtraHandler open the keyboard and apply
 * the prefill after initUI.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;

import java.util.Timer;

public class InputSettingActivity extends BaseActivity {
    private static final String FROM_KEY = "FROM_KEY";
    public static final String GET_VALUE = "GET_VALUE";
    /**
     * Static, so the request code is shared by every instance and read by ContentWatcher; it holds
     * the value from the most recently laid-out screen.
     */
    static int FROM_VALUE = -1;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.v_line)
    View vLine;
    private boolean isShow = false;
    String content;
    String extra;
    Handler handler = new ExtraHandler(this);

    /**
     * from serves as both the FROM_KEY extra and the request code, so the caller's
     * onActivityResult sees the same value that chose this screen's mode.
     */
    public static void startForResult(Activity activity, int from, String content) {
        Intent intent = new Intent(activity, InputSettingActivity.class);
        intent.putExtra(FROM_KEY, from);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, from);
    }

    @Override
    protected int getLayoutId() {
        Intent intent = getIntent();
        // FROM_VALUE must be set here before initUI reads it in its switch; a missing extra gives
        // -1 and so the default 10-character filter.
        FROM_VALUE = intent.getIntExtra(FROM_KEY, -1);
        return R.layout.activity_name_setting;
    }

    @Override
    protected void initUI() {
        vLine.setVisibility(View.GONE);
        tvSend.setVisibility(View.INVISIBLE);
        switch (FROM_VALUE) {
            case EditBasicDataActivity.REQUEST_SCHOLL:
                tvHead.setText(getString(R.string.school));
                etName.setHint(getString(R.string.input_your_school));
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case BasicDataActivity.REQUEST_NAME:
                tvHead.setText(getString(R.string.name));
                etName.setHint(getString(R.string.input_your_name));
                break;
            case UsualPlaceActivity.REQUEST_INPUT_PLACE:
                tvHead.setText(getString(R.string.head_2usual_place));
                etName.setHint(getString(R.string.usual_place_hint));
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            default:
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
        }
        extra = getIntent().getStringExtra("content");
        // The task runs on the Timer's own thread, so any view work it needs is handed back
        // through handler.
        new Timer().schedule(new ShowKeyboardTask(this), 200);

    }

    @Override
    protected void initData() {
        etName.addTextChangedListener(new ContentWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * isShow records whether the label is slid in, so animations play only when content changes
     * between empty and non-empty. Typing a first letter slides the label in, further letters play
     * nothing, and deleting the last letter slides it out.
     */
    final void showSend() {
        if (TextUtils.isEmpty(content)) {
            if (isShow) {
                YoYo.with(Techniques.SlideOutLeft).duration(1000).playOn(tvSend);
                isShow = false;
            }
        } else {
            if (!isShow) {
                tvSend.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(tvSend);
            }
            isShow = true;
        }
    }

    /**
     * Weighs the trimmed text, counting characters below 32 or above 122 as 2 and all others as 1.
     * At the first character that pushes the total past 13, it cuts the text just before that
     * character, keeps the cursor within the new length and shows the toast. width and length only
     * fill the toast's format arguments. Example: twelve ASCII letters weigh 12, and adding a
     * Chinese character makes 14, so i is 12 and the first 12 letters are kept.
     */
    final void setMaxLength(Editable editable, int resId, int width, int length) {
        String str = editable.toString().trim();
        int maxLength = 13;
        int selectEndIndex = Selection.getSelectionEnd(editable);
        int strLength = 0;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c < 32 || c > 122) {
                strLength += 2;
            } else {
                strLength++;
            }
            if (strLength > maxLength) {
                // The cut is taken from the trimmed string, so leading and trailing spaces are
                // lost when the text is shortened.
                String newStr = str.substring(0, i);
                // setText runs ContentWatcher again, which calls this method on the shorter text
                // that is already within the limit; this loop then stops.
                etName.setText(newStr);
                editable = etName.getText();
                int newLen = editable.length();
                if (selectEndIndex > newLen)
                    selectEndIndex = newLen;
                Selection.setSelection(editable, selectEndIndex);
                ToastUtil.shortToast(InputSettingActivity.this, getString(resId, width, length));
                break;
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_send})
    public void onClick(View view) {
        String string;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                string = etName.getText().toString();
                // Only an empty string is refused; whitespace-only text passes and is returned
                // untrimmed.
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showToast(InputSettingActivity.this, getString(R.string.str_empty));
                    return;
                }
                doSaveData(string);
                break;
        }
    }

    private void doSaveData(String string) {
        Intent intent = new Intent();
        intent.putExtra(GET_VALUE, string);
        setResult(RESULT_OK, intent);
        finish();
    }
}
