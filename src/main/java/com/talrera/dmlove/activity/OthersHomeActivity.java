/*
 * Shows a user's profile page: a swipeable header photo pager, base data, verification states,
 * tags, personal info, a highlight, frequent places, and like, chat and report actions. initUI
 * sizes the header, reads the intent extras, shows any passed photo at once and sends the profile
 * request. The reply comes back through onEventMainThread, which fills the views in refreshToView
 * and rebuilds the pager in setBgPhoto. initData picks the entry animation when the screen is
 * opened from the main fragment, and onBackPressed picks the matching exit and reports the last
 * viewed photo over EventBus. Taps from the binder's listeners and from each header photo all end
 * in onClick or OthersClick.
 */
package com.talrera.dmlove.activity;

import android.annotation.TargetApi;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.YoYo;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.FlowTagAdapter;
import com.talrera.dmlove.adapter.MyInfoAdapter;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.bean.PhotoItem;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.fragment.AnimatorAdapter;
import com.talrera.dmlove.fragment.MainFragment;
import com.talrera.dmlove.fragment.TransitionAdapter;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.album.Login;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.bean.others.PhotoResponse;
import com.talrera.dmlove.net.home.HomeData;
import com.talrera.dmlove.net.home.HomeResponse;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.net.http.LikeRequest;
import com.talrera.dmlove.net.http.ReportRequest;
import com.talrera.dmlove.utils.AlbumUtil;
import com.talrera.dmlove.utils.AndroidUtils;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.DividerHelper;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.PXUtils;
import com.talrera.dmlove.utils.animate.InOthersScaleAnim;
import com.talrera.dmlove.utils.home.BrightSpotBean;
import com.talrera.dmlove.utils.home.BrightSpotHelp;
import com.talrera.dmlove.utils.home.MyInfo;
import com.talrera.dmlove.utils.home.MyInfoHelp;
import com.talrera.dmlove.utils.options.anim.ViewAnimationListenerAdapter;
import com.talrera.dmlove.utils.options.transition.TransitionCompat;
import com.talrera.dmlove.utils.options.transition.TransitionListenerAdapter;
import com.talrera.dmlove.view.ObservableScrollView;
import com.talrera.lib.utils.ALLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registers as obsv's scroll listener to darken the title bar and reload tags. The API 21
 * annotation only silences lint for the window-transition calls, which run behind a runtime API
 * check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class OthersHomeActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener{

    @BindView(R.id.vp)
    ViewPager vpHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.rl_my_base_info)
    RelativeLayout rlMyBaseInfo;
    @BindView(R.id.tv_when_online)
    TextView tvWhenOnline;
    @BindView(R.id.tv_cell_type)
    TextView tvCellType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_offen_place)
    LinearLayout llOffenPlace;
    @BindView(R.id.ll_basic_data_head)
    LinearLayout llBasicDataHead;
    @BindView(R.id.tv_my_info)
    TextView tvMyInfo;
    @BindView(R.id.rv_my_personal_info)
    RecyclerView rvMyPersonalInfo;
    @BindView(R.id.tv_my_certification)
    TextView tvMyCertification;
    @BindView(R.id.iv_c_head)
    ImageView ivCHead;
    @BindView(R.id.tv_c_head)
    TextView tvCHead;
    @BindView(R.id.rl_c_head)
    RelativeLayout rlCHead;
    @BindView(R.id.iv_c_job)
    ImageView ivCJob;
    @BindView(R.id.rl_c_job)
    RelativeLayout rlCJob;
    @BindView(R.id.iv_c_identity)
    ImageView ivCIdentity;
    @BindView(R.id.tv_c_identity)
    TextView tvCIdentity;
    @BindView(R.id.rl_c_identity)
    RelativeLayout rlCIdentity;
    @BindView(R.id.tf_my_tags)
    TagFlowLayout rvMyTags;
    @BindView(R.id.tv_bright_desc)
    TextView tvBrightDesc;
    @BindView(R.id.iv_others_back)
    ImageView ivOthersBack;
    @BindView(R.id.ll_guide_group)
    LinearLayout llGuideGroup;
    @BindView(R.id.iv_to_like)
    ImageView ivToLike;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.ll_my_bright)
    LinearLayout llMyBright;
    @BindView(R.id.ll_my_tag)
    LinearLayout llMyTag;
    @BindView(R.id.tv_usuall)
    TextView tvUsuall;
    @BindView(R.id.tv_my_tags)
    TextView tvMyTags;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.obsv)
    ObservableScrollView obsv;
    @BindView(R.id.rl_others_head)
    RelativeLayout rlOthersHead;
    @BindView(R.id.tv_head_dot)
    TextView tvHeadDot;
    @BindView(R.id.tv_job_dot)
    TextView tvJobDot;
    @BindView(R.id.tv_identity_dot)
    TextView tvIdentityDot;
    @BindView(R.id.iv_others_report)
    ImageView ivOthersReport;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    @BindView(R.id.iv_others_location)
    ImageView ivOthersLocation;
    @BindView(R.id.tf_offen_others)
    TagFlowLayout tfOffenOthers;


    /**
     * Pixel height of the first header photo, read after layout; onScrollChanged darkens the title
     * bar once the scroll passes it.
     */
    int height;
    /**
     * Height of the tag layout, read after layout; a downward scroll across it reloads the tags.
     */
    int tagHeight;
    HeadPagerAdapter photoAdapter;
    final float fraction = 0.9f;
    /**
     * Index of the selected header photo. setBgPhoto sets it to the page matching curTmpUrl, and
     * HeadViewPager updates it but first uses the old value to reset that page's dot.
     */
    private int currentIndex;
    private String myLabels;
    /**
     * Set only when no username extra is passed; it turns off the username check on home-info
     * replies.
     */
    private boolean isSelf;
    private FlowTagAdapter flowTagAdapter;
    private MyInfoAdapter myInfoAdapter;

    /**
     * Per-child stagger in ms for the scale animations: child i starts after i*10 ms, so child 3
     * waits 30 ms.
     */
    private static final int SCALE_DELAY = 10;
    /**
     * This screen's own profile, read from the intent on initUI. Empty or null means the profile
     * is the current user's own.
     */
    String username = "";

    /**
     * Static: both are overwritten whenever a vcard arrives, so a later instance replaces an
     * earlier one's values.
     */
    private static String birthday = "";
    private static String nickName = "";
    /**
     * Photos behind the pager, index-aligned with vList, so page i shows photoList[i] and
     * HeadViewPager reads the url by page index.
     */
    private ArrayList<PhotoItem> photoList;
    /**
     * Page views served by HeadPagerAdapter; setBgPhoto rebuilds them.
     */
    private ArrayList<View> vList;
    /**
     * Url of the photo last selected by swiping, sent back by notifyPhoto. It stays null until the
     * page first changes.
     */
    private String curUrl;
    /**
     * Url passed in as big_url. When it is set, onBackPressed can take the animated exit and the
     * pager opens on the matching page.
     */
    private String curTmpUrl;
    private boolean fromMainFrag;
    private boolean fromLikeMe;
    /**
     * The value 3 shows the chat button instead of like.
     */
    private int friendType;
    /**
     * Last accepted home-info data. It is null until the first reply, and both the like tap and
     * like-response handling check for that.
     */
    private HomeData data;
    private TagAdapter offenAdapter;
    String picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Entry for API 21 and up. When the window enter transition ends, the listener removes itself
     * so it runs once, then scales each scroll child back to 1 with the stagger. 100 ms later it
     * plays the scale-in animation on the sex icon, age, constellation, nick and like button.
     */
    private void newAnimOption() {
        getWindow().getEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                getWindow().getEnterTransition().removeListener(this);
                for (int i = 0; i < obsv.getChildCount(); i++) {
                    View child = obsv.getChildAt(i);
                    child.animate().setStartDelay(i * SCALE_DELAY).scaleX(1).scaleY(1);
                }
                ivSex.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YoYo.with(new InOthersScaleAnim()).duration(300).playOn(ivSex);
                        YoYo.with(new InOthersScaleAnim()).duration(300).playOn(tvAge);
                        YoYo.with(new InOthersScaleAnim()).duration(300).playOn(tvConstellation);
                        YoYo.with(new InOthersScaleAnim()).duration(300).playOn(tvNick);
                        YoYo.with(new InOthersScaleAnim()).duration(300).playOn(ivToLike);
                    }
                }, 100);

            }

            @Override
            public void onTransitionStart(Transition transition) {
                super.onTransitionStart(transition);

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs the same staggered scale on each scroll child and posts SHOW_AVATAR_ANIM on EventBus as
     * each child's animation ends, so one event is sent per child.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void lollipopClose() {
        for (int i = 0; i < obsv.getChildCount(); i++) {
            View child = obsv.getChildAt(i);
            child.animate().setStartDelay(i * SCALE_DELAY).scaleX(1).scaleY(1).setListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    BaseResponse response = new BaseResponse();
                    response.setType(BaseResponseType.SHOW_AVATAR_ANIM);
                    EventBus.getDefault().post(response);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    obsv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 230);


                }
            });
        }

    }

    /**
     * Entry before API 21, through TransitionCompat. The header labels become opaque after 100 ms,
     * the view-animation callbacks send messages to MainFragment's handler, and the transition
     * starts from this layout with a 45 dp offset.
     */
    private void oldAnim() {
        setControlAlpha();
        TransitionCompat.addViewAnimListener(new ViewAnimationListenerAdapter() {
            // Makes sure message 321 is sent only once per listener on the exit path: either when
            // the animation passes 0.9 during a scene animation, or at its end, whichever comes
            // first.
            boolean isShowed = false;

            @Override
            public void onViewAnimationStart(View view, Animator animation) {
                super.onViewAnimationStart(view, animation);

                // On entry during a scene animation, sends message 1 to MainFragment's handler.
                if (MainFragment.isSceneAnim && TransitionCompat.isEnter) {
                    MainFragment.handler.sendEmptyMessage(1);
                    Handler handler1 = new Handler();
                    handler1.sendEmptyMessage(1);


                }
            }

            @Override
            public void onViewAnimationUpdate(View view, ValueAnimator animation, float value) {
                super.onViewAnimationUpdate(view, animation, value);
                if (MainFragment.isSceneAnim && !TransitionCompat.isEnter && value >= 0.9f && !isShowed) {
                    MainFragment.handler.sendEmptyMessage(321);
                    isShowed = true;
                }
            }

            @Override
            public void onViewAnimationEnd(View view, Animator animation) {
                super.onViewAnimationEnd(view, animation);
                if (!TransitionCompat.isEnter && !isShowed) {
                    MainFragment.handler.sendEmptyMessage(321);
                    isShowed = true;
                }
            }

        });//设置控件动画的监听

        TransitionCompat.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Animator animator, Animation anim, boolean isInterrupt) {
                super.onTransitionEnd(animator, anim, isInterrupt);

            }
        });//设置容器窗口的监听


        // 45 dp converted to pixels for this screen, e.g. about 90 px at a density of 2.
        float offsetY = PXUtils.dip2px(this, 45);
        ALLog.d("ty " + offsetY);
        TransitionCompat.startTransition(this, R.layout.activity_others_home, offsetY);//45dp
    }

    /**
     * Sets the five header labels fully opaque after a 100 ms post. It is used when there is no
     * entry animation and at the start of oldAnim.
     */
    private void setControlAlpha() {
        ivSex.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSex.setAlpha(1f);
                tvAge.setAlpha(1f);
                tvConstellation.setAlpha(1f);
                tvNick.setAlpha(1f);
                ivToLike.setAlpha(1f);
            }
        }, 100);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Starts the screen with no extras, so username is null and the page shows the current user's
     * own profile with reporting hidden.
     */
    public static void startMyHome(Activity activity) {
        Intent intent = new Intent(activity, OthersHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others_home;
    }

    @Override
    protected void initUI() {
        // The header height is 1.16 times the screen width, e.g. 1080 px wide gives 1252.8, which
        // rounds to 1253 px.
        int headHeight = (int) Math.round(App.screen_width * 1.16);
        FrameLayout.LayoutParams lmp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, headHeight);
        vpHead.setLayoutParams(lmp);

        photoList = new ArrayList<>();
        vList = new ArrayList<>();
        photoAdapter = new HeadPagerAdapter();
        vpHead.setAdapter(photoAdapter);

        // FROM_KEY holds the profile's username; null or empty marks the user's own profile.
        username = getIntent().getStringExtra("FROM_KEY");
        curTmpUrl = getIntent().getStringExtra("big_url");
        if (getIntent().hasExtra("from_main_frag")) {
            fromMainFrag = getIntent().getBooleanExtra("from_main_frag", false);
        }
        fromLikeMe = getIntent().getBooleanExtra("from_like", false);
        // A passed big_url is shown as a single page right away, before the profile reply arrives.
        if (!TextUtils.isEmpty(curTmpUrl)) {
            setBgPhoto(null, curTmpUrl);
        }

        if (TextUtils.isEmpty(username)) {
            ivOthersReport.setVisibility(View.GONE);
            isSelf = true;
        }
        // The request is sent even when username is empty; its outcome is handled as a
        // QUERY_HOME_INFO response in onEventMainThread.
        HomeRequest.getInfoDetail(username);

    }

    @Override
    protected void initData() {

        // Only entries from the main fragment animate: API 21 and up uses window transitions, and
        // older releases use the TransitionCompat path.
        if (fromMainFrag) {

            if (AndroidUtils.higherApi(21)) {
                newAnimOption();
            } else {
                oldAnim();
            }
        } else {
            setControlAlpha();
        }


    }

    /**
     * EventBus callback on the main thread. Only SUCCESS responses are handled. A home-info
     * response for this profile fills the page. A like response for it either shows an error
     * dialog (negative code) or, on success, toasts when opened from the like list, else finishes
     * with RESULT_OK.
     */
    public void onEventMainThread(BaseResponse response) {
        if (response.getCode() == TalreraConstant.SUCCESS) {
            if (response.getType() == BaseResponseType.QUERY_HOME_INFO) {
                // The QUERY_HOME_INFO type is relied on to mark a HomeResponse; any other class
                // carrying that type would throw a ClassCastException here.
                HomeData homeData = ((HomeResponse) response).getData();
                // The reply to another profile screen opened over this one is not this profile.
                if (!isSelf && homeData != null && homeData.getVcard() != null
                        && !username.equals(String.valueOf(homeData.getVcard().getUsername()))) {
                    return;
                }
                // A reply with null data still overwrites data, which blocks like handling until a
                // later reply brings data.
                data = homeData;
                if (data != null) {
                    refreshToView(data);
                }

            } else if (response.getType() == BaseResponseType.LIKE && data != null && data.getVcard() != null
                    && ((LikeBaseResponse) response).getFriend() == data.getVcard().getUsername()) {
                // Only a like of this profile. A negative likeCode means the like was refused.
                // Values of 0 or above count as success.
                final int likeCode = ((LikeBaseResponse) response).getData().getLikeCode();
                if (likeCode < 0) {
                    handleLikeEvent(likeCode);
                } else {
                    if (fromLikeMe) {
                        ToastUtil.shortToast(this, getString(R.string.like_again_success));
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Posts a SUCCESS event of type ALREADY_SHOW_EACH on EventBus for other subscribers.
     */
    private void noShowEach() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setType(BaseResponseType.ALREADY_SHOW_EACH);
        baseResponse.setCode(TalreraConstant.SUCCESS);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * 喜欢返回错误码时的提示处理
     */
    private void handleLikeEvent(final int likeCode) {
        int resLeft = R.string.indentity_certification;

        int resPrompt;
        // A code of -3 swaps the left button's text, and -4 has its own prompt whose left button
        // opens identity certification. Any other code, e.g. -1, gets the -2 prompt and the
        // default left text.
        switch (likeCode) {
            case -2:
                resPrompt = R.string.str_12_like;
                break;
            case -3:
                resPrompt = R.string.str_12_like;
                resLeft = R.string.str12_like_left;
                break;
            case -4:
                resPrompt = R.string.str_like_ag;
                break;
            default:
                resPrompt = R.string.str_12_like;
                break;
        }


        DialogText dialogText = new DialogText();
        dialogText.setText(getString(resPrompt));
        dialogText.setLeftString(getString(resLeft));
        dialogText.setRightString(getString(R.string.cancel));
        dialogText.setResourceId(R.mipmap.tanchu_tishi_icon);

        DialogUtils.showStyleDialog(this, dialogText, R.layout.dialog_style_text, true, new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                // Only code -4 acts on the left button; for every other code this callback does
                // nothing.
                if (likeCode == -4) {
                    CertificationActivity.startCertification(OthersHomeActivity.this, CertificationActivity.FROM_IDENTITY);
                }

            }

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String content) {

            }
        }, null);

    }

    /**
     * 是否显示chat按钮，false的话显示like
     */

    private void showChat(boolean show) {
        if (show) {
            ivToLike.setVisibility(View.GONE);
            ivChat.setVisibility(View.VISIBLE);
        } else {
            ivChat.setVisibility(View.GONE);
            ivToLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the page from one reply. friendType 3 swaps like for chat, the avatar rebuilds the
     * pager, and the vcard fills base data, places, verification dots, age and constellation,
     * tags, personal info and the highlight. Login data fills the device and last-online text.
     */
    private void refreshToView(HomeData data) {
        User vcard = data.getVcard();
        AlbumData avatar = data.getAvatar();

        friendType = data.getFriendType();
        if (friendType == 3) {
            showChat(true);
        } else {
            showChat(false);
        }
        if (avatar != null) {
            // picList is stored before setBgPhoto because setBgPhoto reads this field, not its
            // arguments, to build the album.
            picList = avatar.getPicList().trim();
            // Passing null for tmpUrl makes setBgPhoto use the album instead of the passed-in
            // photo.
            setBgPhoto(avatar, null);
        }
        if (vcard != null) {
            // These statics are shared by every instance of this screen, so the latest reply on
            // any instance overwrites them.
            birthday = vcard.getBirthday();
            nickName = vcard.getNick();
            // An empty company address hides only the pin icon, and INVISIBLE keeps its space; the
            // text is still set.
            if (TextUtils.isEmpty(vcard.getCompanyAddr())) {
                ivOthersLocation.setVisibility(View.INVISIBLE);
            }
            tvLocation.setText(vcard.getCompanyAddr());
            if (TextUtils.isEmpty(vcard.getAlwaysHere())) {
                llOffenPlace.setVisibility(View.GONE);
            } else {
                llOffenPlace.setVisibility(View.VISIBLE);
                // usualList is replaced with a fresh list built from the raw field, so the adapter
                // sees only this reply's places.
                usualList = MyInfoHelp.getAlways(vcard.getAlwaysHere());
                offenAdapter = new TagAdapter<String>(usualList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(OthersHomeActivity.this).inflate(R.layout.item_usual_in_home, null);
                        TextView tv_usual_item = (TextView) view.findViewById(R.id.tv_usual_item);
                        // Long place names shrink: an 11-character name gets 12 sp, while 10
                        // characters or fewer get 14 sp.
                        if (s.length() > 10) {
                            tv_usual_item.setTextSize(12);
                        } else {
                            tv_usual_item.setTextSize(14);
                        }
                        tv_usual_item.setText(s);
                        return view;
                    }
                };
                tfOffenOthers.setAdapter(offenAdapter);
            }

            //认证情况
            MyInfoHelp.setRecState(tvHeadDot, ivCHead, vcard.getvRecogStatus(), 1, false);
            MyInfoHelp.setRecState(tvIdentityDot, ivCIdentity, vcard.getIndentityRecogStatus(), 2, false);
            MyInfoHelp.setRecState(tvJobDot, ivCJob, vcard.getPositionRecogStatus(), 3, false);

            // Constellation and age are both derived from the birthday just stored.
            MyInfoHelp.showText(ConstellationUtil.getAgeCo(birthday), tvConstellation);
            MyInfoHelp.showText(ConstellationUtil.getAgeHou(birthday), tvAge);

            tvNick.setText(nickName);

            MyInfoHelp.setSexState(vcard.getSex(), ivSex);

            myLabels = vcard.getMyLabels();
            // myTags is kept as a field because onScrollChanged refills this same list from
            // myLabels.
            myTags = MyInfoHelp.getMyTags(this, myLabels);

            if (myTags.size() == 0) llMyTag.setVisibility(View.GONE);

            //个人信息
            myInfos = MyInfoHelp.getShowOthers(this, vcard);

            llMyInfo.setVisibility(myInfos.size() > 0 ? View.VISIBLE : View.GONE);

            flowTagAdapter = new FlowTagAdapter(this, myTags);
            rvMyTags.setAdapter(flowTagAdapter);

            rvMyPersonalInfo.setLayoutManager(new LinearLayoutManager(this));

            myInfoAdapter = new MyInfoAdapter(R.layout.item_my_personal_info, myInfos, this, false);
            rvMyPersonalInfo.setAdapter(myInfoAdapter);
            DividerHelper.addDivider(rvMyPersonalInfo, this);

            //我的亮点
            BrightSpotBean othersBright = BrightSpotHelp.getOthersBright(this, vcard.getEvaluation());
            // A null highlight hides the whole section; an empty evaluation keeps the section but
            // hides its text and leaves the description unset.
            if (othersBright == null) {
                llMyBright.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(vcard.getEvaluation())) {
                    tvBright.setVisibility(View.INVISIBLE);
                } else {
                    tvBright.setVisibility(View.VISIBLE);
                    tvBright.setText(vcard.getEvaluation());
                    // nextInt(3) yields 0, 1 or 2, so one of the first three descriptions is shown
                    // at random and the array needs at least three entries.
                    tvBrightDesc.setText(othersBright.getDescribe()[new Random().nextInt(3)]);
                }
            }

            // Login data is separate from the vcard, so device and last-online text are shown only
            // when it is present.
            Login login = data.getLogin();
            if (login != null) {
                MyInfoHelp.showText(login.getLastModel(), tvCellType);
                MyInfoHelp.showText(login.getLastLoginTime(), tvWhenOnline);
            }
        }

    }

    /**
     * 设置背景
     */
    private void setBgPhoto(AlbumData data, String tmpUrl) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both lists are cleared so that the pager shows only this call's photos; HeadPagerAdapter
        // returns POSITION_NONE so old pages are dropped.
        photoList.clear();
        vList.clear();
        // Null data means the quick path from initUI: one page for tmpUrl. With album data,
        // picList wins, else the large avatar; if tmpUrl is also set, nothing is added.
        if (data == null) {
            PhotoItem pi = new PhotoItem();
            pi.setUrl(tmpUrl);
            photoList.add(pi);
        } else {
            if (TextUtils.isEmpty(tmpUrl)) {
                if (!TextUtils.isEmpty(picList)) {
                    photoList.addAll(AlbumUtil.picList2List(picList));
                } else {
                    if (!TextUtils.isEmpty(data.getLargeAvatar())) {
                        PhotoItem pi = new PhotoItem();
                        pi.setUrl(data.getLargeAvatar());
                        photoList.add(pi);
                    }

                }
            }
        }
        // When there is nothing to show, the method returns before notifying the adapter, building
        // dots or adding layout listeners.
        if (photoList == null || photoList.size() <= 0) {
            return;
        }

        String url;
        // One listener is shared by all pages, so tapping any photo goes back, like the back
        // arrow.
        OthersClick onClick = new OthersClick(1);
        for (int i = 0; i < photoList.size(); i++) {
            url = photoList.get(i).getUrl();
            final ImageView iv = new ImageView(this);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageUtil.loadImg(iv, url, 1);
            iv.setOnClickListener(onClick);
            vList.add(iv);

            // Selects the page whose url equals the one passed in; with no match, currentIndex
            // keeps its previous value.
            if (curTmpUrl != null && curTmpUrl.equals(url)) {
                currentIndex = i;
            }
        }

        photoAdapter.notifyDataSetChanged();

        vpHead.setCurrentItem(currentIndex);
        // Dots are built only for two or more photos; addViewPagerDots returns null otherwise.
        vpHead.addOnPageChangeListener(addViewPagerDots(llGuideGroup, vpHead, vList.size()));

        // Heights are read after a layout pass, since getHeight returns 0 before one. Each
        // listener removes itself and then registers this activity for scroll events.
        ImageView firstView = (ImageView) vList.get(0);
        ViewTreeObserver vto = firstView.getViewTreeObserver();
        final ImageView finalFirstView = firstView;
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalFirstView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = finalFirstView.getHeight();
                obsv.setScrollViewListener(OthersHomeActivity.this);
            }
        });

        ViewTreeObserver vto2 = rvMyTags.getViewTreeObserver();
        final TagFlowLayout finalTagLayout = rvMyTags;
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalTagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tagHeight = finalTagLayout.getHeight();
                obsv.setScrollViewListener(OthersHomeActivity.this);
            }
        });
    }


    /**
     * One handler for the bound clickable views; the pager tap and the back arrow both act as
     * back.
     */
    @OnClick({R.id.vp, R.id.iv_to_like, R.id.iv_others_back, R.id.iv_chat, R.id.iv_others_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vp:
                onBackPressed();
                break;
            case R.id.iv_to_like:
                // Before the home-info response has arrived, data is null and the tap does nothing.
                if (data != null) {
                    // The like's outcome is handled when a LIKE response for this username arrives
                    // in onEventMainThread.
                    LikeRequest.setLike(data.getVcard().getUsername(), 1);
                }


                break;
            case R.id.iv_chat:
                Intent intent = new Intent(this, ChatActivity.class);
                // Chat is opened with the username from the intent, not with the reply's vcard.
                intent.putExtra("username", username);
                startActivity(intent);
                break;
            case R.id.iv_others_back:
                onBackPressed();
                break;
            case R.id.iv_others_report:
                // Two steps: any choice in the bottom sheet opens the reason dialog, and the
                // position chosen there picks the reason.
                DialogUtils.showReportBottom(this, new DialogUtils.IDialogSelect() {
                    @Override
                    public void onSelected(int pos) {
                        DialogUtils.showReportReasonDialog(OthersHomeActivity.this, new DialogUtils.IDialogSelect() {
                            @Override
                            public void onSelected(int pos) {
                                String reason = "";
                                // Positions 1 to 4 map to fixed strings, and 5 opens the free-text
                                // dialog instead; any other position sends an empty reason.
                                switch (pos) {
                                    case 1:
                                        reason = getString(R.string.str_report_reason_1);
                                        break;
                                    case 2:
                                        reason = getString(R.string.str_report_reason_2);

                                        break;
                                    case 3:
                                        reason = getString(R.string.str_report_reason_3);

                                        break;
                                    case 4:
                                        reason = getString(R.string.str_report_reason_4);

                                        break;
                                    case 5:
                                        break;
                                }

                                if (pos == 5) {
                                    showReportEditDialog();
                                } else {
                                    ReportRequest.reportUser(username, reason);
                                    ToastUtil.showToast(OthersHomeActivity.this, getString(R.string.str_report_thx));
                                }
                            }
                        });

                    }
                });
                break;
            default:
                break;
        }
    }

    private ArrayList<String> usualList = new ArrayList<>();

    /**
     * Free-text report. The right button sends the typed text only when it is non-empty and then
     * closes the dialog; empty input keeps the dialog open with a prompt. The left button closes
     * it without reporting.
     */
    final void showReportEditDialog() {
        DialogText dialogText = new DialogText();
        dialogText.setUsername(username);
        dialogText.setLeftString(getString(R.string.str_no_report));
        dialogText.setRightString(getString(R.string.str_this_reason));
        dialogText.setResourceId(R.mipmap.tanchu_tishi_icon);

        DialogUtils.showStyleDialog(this, dialogText, R.layout.dialog_style_edit, true, new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                dialog.cancel();

            }

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(OthersHomeActivity.this, getString(R.string.str_report_no_content));

                } else {
                    dialog.cancel();
                    ReportRequest.reportUser(username, content);
                    ToastUtil.showToast(OthersHomeActivity.this, getString(R.string.str_report_thx));

                }


            }
        }, null);

    }

    @Override
    public void onBackPressed() {
        // Whenever a photo url came in, the swiped-to photo is reported first. The animated exit
        // is used only when the screen was also opened from the main fragment.
        if (!TextUtils.isEmpty(curTmpUrl)) {
            notifyPhoto();
            if (fromMainFrag) {
                if (AndroidUtils.higherApi(21)) {
                    // API 21 and up hides the base-data children, scales the scroll children, then
                    // finishes after the transition; older releases use TransitionCompat.
                    int childCount = llBasicDataHead.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = llBasicDataHead.getChildAt(i);
                        child.setVisibility(View.INVISIBLE);
                    }

                    lollipopClose();

                    finishAfterTransition();
                } else {
                    TransitionCompat.finishAfterTransition(this);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Posts VIEW_PHOTO_CHANGE with the last swiped-to photo. Nothing is sent if the page never
     * changed, because only HeadViewPager sets curUrl.
     */
    private void notifyPhoto() {
        PhotoResponse response = new PhotoResponse();
        if (!TextUtils.isEmpty(curUrl)) {
            response.setBigAvatar(curUrl);
            response.setType(BaseResponseType.VIEW_PHOTO_CHANGE);
            EventBus.getDefault().post(response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A vId of 1 means back, and other ids do nothing; setBgPhoto creates it with 1.
     */
    class OthersClick implements View.OnClickListener {
        int vId;

        public OthersClick(int vId) {
            this.vId = vId;
        }

        @Override
        public void onClick(View v) {
            switch (vId) {
                case 1:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    ArrayList<MyTag> myTags;
    ArrayList<MyInfo> myInfos;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Past the first photo's height the title bar turns black at 30% alpha, and above it the
        // bar is transparent and opaque; e.g. with height 1253, y 1300 darkens it and y 1200
        // clears it.
        if (y >= height) {
            rlOthersHead.setBackgroundColor(getResources().getColor(R.color.c_000000));

            rlOthersHead.setAlpha(0.3f);
        } else if (y < height) {
            rlOthersHead.setBackgroundColor(Color.TRANSPARENT);

            rlOthersHead.setAlpha(1f);
        }
        // Only a downward crossing reloads: with tagHeight 400, oldy 390 and y 410 trigger it,
        // while later scrolls that stay at 410 and above do not. The list object is kept, so the
        // adapter sees the new items after notifyDataChanged.
        if (y >= tagHeight && oldy < tagHeight && myTags != null) {
            myTags.clear();
            myTags.addAll(MyInfoHelp.getMyTags(this, myLabels));
            flowTagAdapter.notifyDataChanged();
        }


        ALLog.d("滑动的x y 值:" + x + " " + y + " " + oldx + "  " + oldy + " height:" + height + " tagHeight:" + tagHeight);


    }


    /**
     * Pages come straight from vList, so getCount and instantiation need vList to hold the current
     * views when notifyDataSetChanged is called; every old page is then dropped and rebuilt.
     */
    class HeadPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key is the page view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(vList.get(position));
            return vList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Adds one 15x15 px dot with 5 px side margins per page, gray at currentIndex and white
     * elsewhere, then registers a HeadViewPager. A null group or pager, or fewer than two pages,
     * returns null, so a single photo shows no dots.
     */
    public HeadViewPager addViewPagerDots(LinearLayout llGuideGroup, ViewPager viewPager, int vCounts) {
        HeadViewPager vpl = null;
        if (llGuideGroup == null || viewPager == null || vCounts < 2) {
            return null;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.leftMargin = 5;
        params.rightMargin = 5;

        int i = 0;
        while (i < vCounts) {
            View v = new ImageView(llGuideGroup.getContext());
            v.setLayoutParams(params);

            if (i == currentIndex) {
                v.setBackgroundResource(R.drawable.shape_gray_dot);
            } else {
                v.setBackgroundResource(R.drawable.shape_white_dot);
            }
            llGuideGroup.addView(v);
            i++;
        }
        vpl = new HeadViewPager(llGuideGroup);
        viewPager.addOnPageChangeListener(vpl);
        return vpl;
    }

    class HeadViewPager implements ViewPager.OnPageChangeListener {
        LinearLayout llGuideGroup;

        public HeadViewPager(LinearLayout llGuideGroup) {
            this.llGuideGroup = llGuideGroup;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Order matters: currentIndex must still hold the old page when its dot is reset. Only
            // after that are the new dot, the url for notifyPhoto and the index updated.
            llGuideGroup.getChildAt(currentIndex).setBackgroundResource(R.drawable.shape_white_dot);
            llGuideGroup.getChildAt(arg0).setBackgroundResource(R.drawable.shape_gray_dot);
            curUrl = photoList.get(arg0).getUrl();
            currentIndex = arg0;
        }

    }

    /**
     * 工牌认证提示
     */
    private void dialogJobCertification() {

        DialogText dialogText = new DialogText();
        dialogText.setText(getString(R.string.all_is_rec_tips));
        dialogText.setLeftString(getString(R.string.gongpai_certification));
        dialogText.setRightString(getString(R.string.cancel));
        dialogText.setResourceId(R.mipmap.tanchu_hi_icon);

        DialogUtils.showStyleDialog(this, dialogText, R.layout.dialog_style_text, true, new DialogInterface() {

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String content) {

            }

            // The left button opens job certification; both right-button callbacks do nothing.
            @Override
            public void doLeft(Dialog dialog) {
                Intent intentAudit = new Intent();
                intentAudit.setClass(OthersHomeActivity.this, JobCertficationActivity.class);
                startActivity(intentAudit);
            }

        }, null);
    }
}
