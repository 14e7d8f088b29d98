/*
 * Lets the user build a list of up to five labels from server suggestions or typed text, and
 * returns them comma-joined to the caller. Saved labels fill myTagList, which rvMyTags shows as
 * deletable chips. Fetched suggestions fill allTagList in rvTabs, and those named like a saved
 * label are marked checked. Picking a suggestion or tapping add appends to myTagList, while
 * deleting a chip unchecks matching suggestions. Leaving the screen puts the joined list under the
 * "myLabels" extra with RESULT_OK. A layout listener hides the suggestion area while the visible
 * window is shrunk.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.TagAdapter;
import com.talrera.dmlove.adapter.TagTagAdapter;
import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.home.TagDataResponse;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.utils.home.MyInfoHelp;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.utils.ALLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class CustomTagActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv_tabs)
    TagFlowLayout rvTabs;
    @BindView(R.id.rv_my_tags)
    TagFlowLayout rvMyTags;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_get_others)
    TextView tvGetOthers;
    @BindView(R.id.et_custom_tag)
    EditText etCustomTag;
    @BindView(R.id.ll_more_tags)
    LinearLayout llMoreTags;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    TagTagAdapter tagAdapter;
    /**
     * Same list instance is handed to tagAdapter, so changes here show after
     * tagAdapter.notifyDataChanged and indexes passed by its callbacks point into it.
     */
    ArrayList<MyTag> allTagList;

    com.zhy.view.flowlayout.TagAdapter myTagAdapter;
    /**
     * Backs myTagAdapter. Every add or remove is followed by myTagAdapter.notifyDataChanged so the
     * chips match the list.
     */
    ArrayList<MyTag> myTagList = new ArrayList<>();

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private String tagStr = "";
    View decorView;
    private boolean sLastVisiable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_tag;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.head_tags));
        // LengthFilter truncates typed or pasted input beyond 20 characters, so a custom label is
        // never longer than that.
        etCustomTag.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        /**
         * 获取屏幕高度
         */
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        //弹出键盘所占高度
        keyHeight = screenHeight / 3;

        decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                Rect rect = new Rect();
                //获取root在窗体的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //可视区域不足窗体高度的80%，则认为键盘显示
                boolean isKeyBoardVisible = (double) (rect.bottom - rect.top) / decorView.getHeight() < 0.8;
                if (isKeyBoardVisible) {
                    llMoreTags.setVisibility(View.GONE);
                } else {
                    //键盘隐藏
                    llMoreTags.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    @Override
    protected void initData() {


        // Has to exist before initAdapter, which passes this list to the suggestion adapter.
        allTagList = new ArrayList<>();

        initAdapter();

        // Runs after initAdapter because it registers on tagAdapter, which is created there.
        addSelectListener();

    }

    /**
     * Initialized with the instance, before onCreate; App.my must already be set when this activity
     * is created. No labels (a new user) or an empty label string split into one empty element, not
     * zero elements.
     */
    String[] myTags = TextUtils.isEmpty(App.my.getMyLabels()) ? new String[]{""} : App.my.getMyLabels().split(",");

    private void initAdapter() {
        tagAdapter = new TagTagAdapter(allTagList);

        myTagAdapter = new com.zhy.view.flowlayout.TagAdapter<MyTag>(myTagList) {
            @Override
            public View getView(final FlowLayout parent, final int position, final MyTag t) {
                View view = LayoutInflater.from(CustomTagActivity.this).inflate(R.layout.item_usual_place, null);
                TextView tvPlace = (TextView) view.findViewById(R.id.tv_usual_place);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_place_delete);

                // Example: a 10-character name is drawn at 14sp, an 11-character one at 12sp.
                int sp = t.getLabelName().length() > 10 ? 12 : 14;

                tvPlace.setTextSize(sp);
                tvPlace.setText(t.getLabelName());

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is the index captured when this chip was built, so the list is
                        // refreshed right after removal.
                        myTagList.remove(position);
                        myTagAdapter.notifyDataChanged();

                        // No break: every suggestion with the same name is unchecked, and a typed
                        // label with no match leaves the suggestions unchanged.
                        for (int i = 0; i < allTagList.size(); i++) {

                            if (allTagList.get(i).getLabelName().equals(t.getLabelName())) {

                                allTagList.get(i).setChecked(false);
                                tagAdapter.notifyDataChanged();
                            }
                        }

                    }
                });
                return view;
            }
        };

        rvTabs.setAdapter(tagAdapter);
        rvMyTags.setAdapter(myTagAdapter);

        initMyTag();
        initNewTag();
    }

    private void initMyTag() {

        ArrayList<MyTag> myTag = MyInfoHelp.getMyTags(CustomTagActivity.this, App.my.getMyLabels());
        // A null or empty result leaves myTagList as it was, empty on first load.
        if (myTag != null && myTag.size() > 0) {

            myTagList.clear();
            myTagList.addAll(myTag);
            myTagAdapter.notifyDataChanged();

        }

    }

    private void initNewTag() {


        // Asynchronous. It also serves the fetch-again click, which replaces the suggestions and
        // re-marks them from myTags, the labels saved when the screen opened, not from the current
        // myTagList.
        HomeRequest.getAllTags(new CommonResponseListenner<TagDataResponse>() {
            @Override
            public void onSucceed(TalreraResponse<TagDataResponse> response) {

                TagDataResponse responseBody = response.get();
                // On a non-success code the old suggestions stay, and onFailed below does nothing
                // either.
                if (responseBody.getCode() == TalreraConstant.SUCCESS) {
                    ArrayList<MyTag> allTags = responseBody.getData();
                    allTagList.clear();
                    // Keeps the first six suggestions, or all of them when there are fewer.
                    allTagList.addAll(allTags.subList(0, Math.min(6, allTags.size())));

                    // Runs before the refresh so the colors and checked flags are set when the
                    // chips are redrawn.
                    initCustomTag();
                    ALLog.d("tagList size  " + allTagList.size());
                    tagAdapter.notifyDataChanged();

                }

            }

            @Override
            public void onFailed(Exception error, int errorCode) {

            }
        });
    }

    /**
     * Marks suggestions whose name matches a saved label and turns each hex color string of the
     * server into a color int, e.g. "ff6600" becomes "#ff6600". The color is reparsed once per saved
     * label.
     */
    final void initCustomTag() {

        if (myTags.length > 0) {

            for (int i = 0; i < myTags.length; i++) {
                for (int i1 = 0; i1 < allTagList.size(); i1++) {

                    MyTag tag = allTagList.get(i1);
                    String realColor = tag.getColorText();
                    // Color.parseColor accepts only "#" followed by 6 or 8 hex digits and throws
                    // IllegalArgumentException otherwise, so each colorText must be such a string.
                    tag.setRealColor(Color.parseColor("#" + realColor));

                    if (allTagList.get(i1).getLabelName().equals(myTags[i])) {
                        allTagList.get(i1).setChecked(true);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void addSelectListener() {
        tagAdapter.setSelectTag(new TagAdapter.ITagSelect() {
            @Override
            public void onTagSelect(MyTag t, int position) {

                // The five-label cap is checked before adding, so the list never grows past five
                // through this path.
                if (myTagList.size() == 5) {
                    Toast.makeText(CustomTagActivity.this, getString(R.string.str_more_5_tags), Toast.LENGTH_SHORT).show();
                } else {
                    // position indexes allTagList directly, since the adapter was built on that
                    // same list.
                    allTagList.get(position).setChecked(true);
                    tagAdapter.notifyDataChanged();

                    myTagList.add(t);
                    myTagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onTagRemove(MyTag t) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.rv_tabs, R.id.tv_get_others, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            // Taps on suggestions are handled by the select callback, so a click on the layout
            // itself does nothing.
            case R.id.rv_tabs:
                break;
            case R.id.tv_get_others:

                initNewTag();
                break;

            case R.id.tv_add:

                addCustomTag();
                break;
        }
    }

    private void addCustomTag() {

        String tag = etCustomTag.getText().toString();

        // Example: "   " is rejected because trim leaves nothing, while " a " is accepted and
        // stored untrimmed. An empty entry and a full list show the same toast.
        if (TextUtils.isEmpty(tag.trim()) || myTagList.size() == 5) {
            Toast.makeText(CustomTagActivity.this, getString(R.string.str_more_5_tags), Toast.LENGTH_SHORT).show();
            return;
        }

        MyTag mTag = new MyTag();
        mTag.setLabelName(tag);

        myTagList.add(mTag);
        myTagAdapter.notifyDataChanged();

    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();

        // Example, starting from tagStr "": ["a","b","c"] becomes "a,b,c", ["a"] becomes "a", and
        // an empty list gives "".
        if (myTagList.size() > 0) {

            for (int i = 0; i < myTagList.size(); i++) {
                MyTag tag = myTagList.get(i);
                if (myTagList.size() == 1) {
                    tagStr = tag.getLabelName();
                } else if (i != myTagList.size() - 1) {
                    tagStr += tag.getLabelName() + ",";

                } else {

                    tagStr += tag.getLabelName();

                }

            }
        } else {
            tagStr = "";
        }

        // The caller reads the joined labels from this extra key.
        intent.putExtra("myLabels", tagStr);

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnTextChanged(value = R.id.et_custom_tag, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {

        changeButtonColor(editable.toString());
    }

    private void changeButtonColor(String str) {

        // Any text, even only spaces, turns the add button green. Only an empty field turns it
        // gray.
        if (TextUtils.isEmpty(str)) {

            tvAdd.setBackgroundResource(R.drawable.shape_job_gray_conner);
        } else {

            tvAdd.setBackgroundResource(R.drawable.shape_job_dark_green_conner);
        }

    }
}
