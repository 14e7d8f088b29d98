/*
 * Runs the home screen: a stack of swipeable user cards with a large avatar preview, a left drawer
 * menu, a right drawer strip of people the user likes, and dialogs for sharing and uploading an
 * avatar. afterCreate stores the instance in a static field, sizes the big avatar, sets up the
 * card callbacks, registers with EventBus and starts the network requests. Replies come back
 * either through request callbacks or as BaseResponse events to onEventMainThread. The flopUsers
 * list is shared by the card adapter and the big avatar: index 0 is the top card, a swipe removes
 * it, and cardUser follows it so the matching home page can be opened. A swipe toward the bottom
 * likes the card, a swipe toward the top passes, and onScroll shows the matching tip while
 * dragging.
 */
package com.talrera.dmlove.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.common.share.core.WechatShare;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.activity.JobCertficationActivity;
import com.talrera.dmlove.activity.LikeActivity;
import com.talrera.dmlove.activity.EditBasicDataActivity;
import com.talrera.dmlove.activity.OthersHomeActivity;
import com.talrera.dmlove.activity.SettingActivity;
import com.talrera.dmlove.activity.WebViewActivity;
import com.talrera.dmlove.adapter.MyAdapter;
import com.talrera.dmlove.adapter.MyLikeAdapter;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.bean.MyItem;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.FriendChangeResponse;
import com.talrera.dmlove.net.bean.activityData.ActivityBaseResponse;
import com.talrera.dmlove.net.bean.like.LikeBaseData;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.bean.like.LikeData;
import com.talrera.dmlove.net.bean.others.PhotoResponse;
import com.talrera.dmlove.net.home.FlopCardData;
import com.talrera.dmlove.net.home.FlopResponse;
import com.talrera.dmlove.net.home.MeResponse;
import com.talrera.dmlove.net.http.CertficationRequest;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.net.http.LikeRequest;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.dmlove.net.http.UserInfoRequest;
import com.talrera.dmlove.utils.AndroidUtils;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.utils.MyHelpData;
import com.talrera.dmlove.utils.NoDoubleClickListener;
import com.talrera.dmlove.utils.TransitionTime;
import com.talrera.dmlove.utils.UploadHelper;
import com.talrera.dmlove.utils.Util;
import com.talrera.dmlove.utils.animate.CustomScaleAnim;
import com.talrera.dmlove.utils.options.ActivityCompatICS;
import com.talrera.dmlove.utils.options.ActivityOptionsCompatICS;
import com.talrera.dmlove.view.CropImage;
import com.talrera.dmlove.view.flwingswipe.CardAdapter;
import com.talrera.dmlove.view.flwingswipe.FlingCardListener;
import com.talrera.dmlove.view.flwingswipe.SwipeFlingAdapterView;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;
import com.talrera.lib.utils.ALLog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainFragment extends BaseFragment implements SwipeFlingAdapterView.onFlingListener {

    /**
     * Filled by MainFragment$$ViewBinder when ButterKnife.bind runs in onCreateView, and set back
     * to null by its unbind.
     */
    @BindView(R.id.iv_my_head) CircleImageView ivMyHead;//头像
    @BindView(R.id.textView)  TextView textView;
    @BindView(R.id.rv_listview)  RecyclerView rvListView;
    @BindView(R.id.drawer_layout)  DrawerLayout drawerLayout;
    @BindView(R.id.tv_my_nick)
    TextView tvMyNick;//昵称
    @BindView(R.id.tv_num_like)
    TextView tvNumLike;
    @BindView(R.id.iv_top_menu)
    ImageView ivTopMenu;
    @BindView(R.id.tv_title)     TextView tvTitle;
    @BindView(R.id.iv_top_msg)   ImageView ivTopMsg;
    @BindView(R.id.rv_my_like)
    RecyclerView rvMyLike;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_big_avatar)
    ImageView ivBigAvatar;                //大头像
    @BindView(R.id.tv_num)
    TextView tvNum; // 爱你的人数
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_me_head)
    LinearLayout llMeHead;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.cv_like_cion)
    CircleImageView cvLikeCion;

    @BindView(R.id.rl_empty_flopuser)
    RelativeLayout rlEmptyFlopuser;

    @BindView(R.id.rl__title_main)     RelativeLayout rlTitleMain;
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;

    @BindView(R.id.iv_like_tip)
    ImageView ivLikeTip;
    @BindView(R.id.iv_un_like_tip)
    ImageView ivUnlikeTip;

    /**
     * Left drawer menu entries from MyHelpData. Index 1 carries the new-likes flag, which the
     * red-dot code sets and clears.
     */
    private List<MyItem> item;
    private BaseQuickAdapter<MyItem> adapter;
    /**
     * Backs likeAdapter, the horizontal strip of liked users. It is created in setListener,
     * cleared and refilled on each I_LIKE_PEOPLE event, and gets a user added at the front on each
     * like.
     */
    private ArrayList<User> likeUsers;

    MyLikeAdapter likeAdapter;

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on these together
     * with the photo picker and crop codes.
     */
    public static final int REQUEST_OTHERS_HOME = 100;
    private static final int REQUEST_LIKE_ACTIVITY = 200;
    private static final int REQUEST_MY_HOME = 300;

    private String userName, birthday, jobPossition;
    private String inYears, constellation;
    private boolean jobRec;

    private Dialog dialogs;

    /**
     * The user on the top card. setIntent reads its username, so it must be set before the big
     * avatar or a card is clicked.
     */
    User cardUser;

    float firstX, firstY;
    float bigAvatarX,bigAvatarY;//大头像的长宽

    float cardX,cardY;

    public static boolean isSceneAnim = false;

    /** 大头像地址 */
    private String bgAvatar;

    /** 是否已有头像 */
    private boolean hasHeadPic;

    private boolean isFirstRequest = true;

    /**
     * Set in afterCreate and cleared in onDestroy. getInstance returns it, so callers get null
     * outside that window, and setIntent goes through it.
     */
    static MainFragment fragment;
    public static Handler handler;

    public static MainFragment getInstance() {
        return fragment;
    }

    int startIndex= 0;
    /**
     * Number of cards asked for in each getFlopList call.
     */
    int length =10;

    /**
     * Shared with cardAdapter and used as the card queue. Each page is appended at the end, each
     * swiped card is removed from the front, and index 0 is always the top card while the list is
     * not empty.
     */
    ArrayList<User> flopUsers = new ArrayList<>();

    CardAdapter cardAdapter;

    public MainFragment() {
        super();
    }

    @Override
    public MainFragment newInstance(String data) {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        fragment = this;

        // Posted so it runs after the view is attached and laid out. The height is 1.16 times the
        // screen width; for example, 1080 px wide gives round(1252.8) = 1253 px, and the width
        // fills the parent.
        getView().post(new Runnable() {
            @Override
            public void run() {
                int h = (int) Math.round(App.screen_width *1.16);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                ivBigAvatar.setLayoutParams(params);

                bigAvatarX = ivBigAvatar.getWidth();
                bigAvatarY = ivBigAvatar.getHeight();
            }
        });


        cvLikeCion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The heart icon likes the top card by triggering a swipe through the top card
                // listener. The size check keeps it from acting when the stack is empty.
                if(flopUsers.size()>0) swipeView.getTopCardListener().selectTop();
            }
        });

        swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {

                // Opens the top card's home page and uses ivBigAvatar as the shared element named
                // big_avatar, so the preview image carries over into the next screen.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        Pair.create((View) ivBigAvatar, "big_avatar"));
                startActivityForResult(setIntent(), REQUEST_OTHERS_HOME, options.toBundle());
            }
        });
        // setDragListener registers with EventBus before initData sends any request, so events for
        // the replies already have a subscriber.
        setDragListener();

        initData();
    }

    @Override
    public void onStop() {
        super.onStop();



    }

    /**
     * EventBus delivers every BaseResponse posted while this fragment is registered, and getType
     * selects the branch. The first chain acts whatever the code is; the second acts only when
     * code is SUCCESS, so a failed I_LIKE_PEOPLE reply leaves the strip as it is.
     */
    public void onEventMainThread(BaseResponse response) {
        int code = response.getCode();
        if (response.getType() == BaseResponseType.VIEW_PHOTO_CHANGE) {
            String bgAvatar = ((PhotoResponse) response).getBigAvatar();
            // An empty or blank URL is ignored, so the current big avatar and bgAvatar stay
            // unchanged.
            if (bgAvatar != null && !TextUtils.isEmpty(bgAvatar.trim())) {
                this.bgAvatar = bgAvatar;
                ImageUtil.loadCardImg(ivBigAvatar, bgAvatar, 1);
            }
        } else if (response.getType() == BaseResponseType.SHOW_AVATAR_ANIM) {//头像动画，未用

        } else if (response.getType() == BaseResponseType.GO_TO_HOMEPAGE) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        if (code == TalreraConstant.SUCCESS) {
            if (response.getType() == BaseResponseType.I_LIKE_PEOPLE) {
                // The strip is rebuilt from scratch. Because it is cleared first, a successful
                // reply with no data or an empty list leaves it empty.
                likeUsers.clear();
                LikeBaseResponse baseResponse = (LikeBaseResponse) response;
                LikeBaseData data = baseResponse.getData();
                if(data!=null){
                    ArrayList<LikeData> friendRelationlist = data.getFriendRelationlist();
                    User user;
                    if(friendRelationlist!=null&& friendRelationlist.size()>0){
                        // Each LikeData is copied into a User; its friend field becomes the
                        // username that the strip and the like request use.
                        for (int i = 0; i < friendRelationlist.size(); i++) {
                            LikeData likeData = friendRelationlist.get(i);
                            user = new User();
                            user.setNick(likeData.getNick());
                            user.setBirthday(likeData.getBirthday());
                            user.setCompanyAddr(likeData.getCompanyAddr());
                            user.setUsername(likeData.getFriend());
                            user.setIndentityRecog(likeData.isIndentityRecog());
                            user.setPositionRecog(likeData.isPositionRecog());
                            user.setvRecog(likeData.isvRecog());
                            user.setSamllAvatar(likeData.getSamllAvatar());
                            user.setSex(likeData.getSex());
                            likeUsers.add(user);
                        }
                    }
                }

                likeAdapter.notifyDataSetChanged();
            } else if (response.getType() == BaseResponseType.QUERY_ME) {
                refreshNickAvatar((MeResponse) response);
            } else if (response.getType() == BaseResponseType.ALREADY_SHOW_EACH) {
                if (dialogs != null && dialogs.isShowing()) {
                    dialogs.cancel();
                }
            } else if (response.getType() == BaseResponseType.LIKES_CHANGED) {//有人喜欢我
                FriendChangeResponse bean = (FriendChangeResponse) response;
                //红点展示
                SPUtils.put(getActivity(), App.my.getUsername() + "red_dot", true);
                String imgUrl = bean.getChangeType();
                ivRedDot.setVisibility(View.VISIBLE);
                item.get(1).setHasNew(true);
                adapter.notifyDataSetChanged();

                // The strip and the profile counts are fetched again only when the change type
                // carries a non-empty value; the red dot shows either way.
                if(!TextUtils.isEmpty(imgUrl)){
                    getLikeRequest();
                    UserInfoRequest.getMeInfo();
                }

            }else if(response.getType() == BaseResponseType.LIKES_CHANGED_LIKE_ACTIVITY){
                UserInfoRequest.getMeInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker, camera or crop does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery pick: the chosen image goes to CropImage with request code 24, and that
                // result comes back to the crop case below.
                case TalreraConstant.CHAT_SELECTPHOTO_RESULT:
                    Uri uri = data.getData();
                    if (uri != null) {
                        Intent intent = new Intent(getActivity(), CropImage.class);
                        UploadHelper.startCrop(intent, uri);
                        startActivityForResult(intent, 24);
                    }
                    break;
                case TalreraConstant.CHAT_TAKEPHOTO_RESULT:
                    // Camera capture: the URI is read from MediaHelper.tmpuri rather than from
                    // data, and the image goes to CropImage with request code 23.
                    Uri tmpuri = MediaHelper.tmpuri;
                    if (tmpuri != null) {
                        Intent intent = new Intent(getActivity(), CropImage.class);
                        UploadHelper.startCrop(intent, tmpuri);
                        startActivityForResult(intent, 23);
                    }
                    break;
                // The crop screen (started as 24 after the gallery, 23 after the camera; 7 elsewhere)
                // returns the file path in the intent action. Nothing is uploaded if it is missing.
                case 23:
                case 24:
                case 7:
                    String result = data.getAction();
                    if (result != null) {
                        File file = new File(result);
                        if (file.exists()) {
                            Photo photo = new Photo();
                            photo.setPicPath(file.getAbsolutePath());
                            photo.setThumbnailPath(file.getAbsolutePath());
                            String filePath = file.getAbsolutePath();

                            qiNiuUpload(filePath);
                        }
                    }
                    break;
                // Coming back from LikeActivity reloads the strip, since the likes may have
                // changed there.
                case REQUEST_LIKE_ACTIVITY:
                    getLikeRequest();
                    break;
                case REQUEST_MY_HOME:
                    // Refreshes the header from App.my instead of asking the server again.
                    ImageUtil.loadImg(ivMyHead, App.my.getSamllAvatar(), 1);
                    tvMyNick.setText(App.my.getNick());
                    break;
            }
        }
    }


    /**
     * Uploads the local file as a jpg photo. On success, setMyAvatar makes the returned URL the
     * user's avatar; on failure nothing changes.
     */
    private void qiNiuUpload(String localPath) {
        TalreraUploadManager manager = TalreraUploadManager
                .createQiniuUpload(TalreraConstant.IMAGEIP, TalreraConstant.IMAGEIP_PORT,
                        new Type("photo", "jpg"));
        manager.upload(null, localPath, new IUploadCallback() {

            @Override
            public void onUploadFail(int code) {
                //上传失败回调
            }

            @Override
            public void onComplete(String url) {
                setMyAvatar(url);
            }
        });
    }




    private void refreshNickAvatar(MeResponse response) {
        // Applies a QUERY_ME reply: avatar, like count and nick. An empty count is shown and
        // stored in App.my as "0", and the label string goes into tvNumLike.
        setMyAvatar(response.getData().getSmallAvatar());

        String likeCountLabel = App.ctx.getString(R.string.sum_pople_like_u);
        String likeNum = response.getData().getCountLikeMe();
        if(TextUtils.isEmpty(likeNum)) likeNum = "0";
        tvNum.setText(likeNum);
        App.my.setLikeNum(likeNum);

        tvNumLike.setText(likeCountLabel);
        String nick = response.getData().getNick();
        tvMyNick.setText(nick);
    }

    /**
     * 设置头像
     *
     * @param url 头像地址
     */
    final void setMyAvatar(String url) {
        App.my.setSamllAvatar(url);
        if(TextUtils.isEmpty(url)){
            hasHeadPic = false;
        }else{
            hasHeadPic = true;
            String username = (String) SPUtils.get(App.ctx, TalreraConstant.LOGIN_PHONE, "");
            SPUtils.put(App.ctx, TalreraConstant.LOGIN_ICON+username, url);
            ImageUtil.loadImg(ivMyHead, url, 1);
        }
    }

    //卡片
    private void setDragListener() {

        // Shows the first-run guide, or else the activity popup, before the card stack is wired.
        isFirstShow();

        // The adapter reads flopUsers directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        cardAdapter = new CardAdapter(getContext(), flopUsers);

        swipeView.setAdapter(cardAdapter);

        swipeView.setFlingListener(this);

        // Paired with the unregister in onDestroy. Registering again while still registered would
        // make EventBus throw.
        EventBus.getDefault().register(this);
    }

    private void resetCard(){


    }

    //启动主页
    @NonNull final Intent setIntent() {
        // Builds the intent from the static instance rather than this, so the fragment must have
        // run afterCreate and must not be destroyed yet. bgAvatar is the URL from the last
        // VIEW_PHOTO_CHANGE event and may be null.
        Intent intent = new Intent(MainFragment.getInstance().getContext(), OthersHomeActivity.class);
        intent.putExtra("FROM_KEY", "" + cardUser.getUsername());
        intent.putExtra("big_url", bgAvatar);
        intent.putExtra("from_main_frag", true);
        return intent;
    }

    //頭像アニメ，未用
    private void screenTransitAnimByPair(Intent intent, Pair<View, Integer>... sourceViews) {
        isSceneAnim = true;
        ActivityCompatICS.startFromFragment(this, intent, ActivityOptionsCompatICS.makeSceneTransitionAnimation(
                100, getActivity(), sourceViews).toBundle());
    }

    //选择照片dialog
    private void uploadAvatarDialog() {
        // The left button takes a photo and the right one picks from the gallery. Both results
        // come back to onActivityResult through fragment.
        String title = getString(R.string.dialog_upload_avatar_title);
        String leftStr = getString(R.string.dialog_upload_avatar_camera);
        String rightStr = getString(R.string.dialog_upload_avatar_pic);
        DialogText dialogText = new DialogText();
        dialogText.setText(title);
        dialogText.setLeftString(leftStr);
        dialogText.setRightString(rightStr);
        dialogText.setResourceId(R.mipmap.home_zhaopian_icon);

        DialogInterface listener = new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                MediaHelper.takePhoto(getActivity(), TalreraConstant.CHAT_TAKEPHOTO_RESULT, fragment);
            }

            @Override
            public void doRight(Dialog dialog) {
                MediaHelper.selectPicture(getActivity(), TalreraConstant.CHAT_SELECTPHOTO_RESULT, fragment);
            }

            @Override
            public void doRight(Dialog dialog, String str) {

            }
        };
        DialogUtils.showStyleDialog(getActivity(), dialogText, R.layout.dialog_style_text, false,
                listener, null);
    }

    //大图动画
    private void moveAvatar(CircleImageView view,float x, float y){
        float d = y*y;
        float n = App.screen_height*App.screen_width/16;
        if(d<n){
            float percent = d/n;
        }
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    //首次引导，未展示引导时直接处理活动信息
    private void isFirstShow() {
        // showFirstGuide returns true when it shows the guide. In that case the activity popup
        // waits until the guide's left button closes it; otherwise the popup logic runs right
        // away.
        boolean isFirst = DialogUtils.showFirstGuide(getContext(), new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                dialog.cancel();
                handleActivityData();
            }

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String str) {

            }
        });
        if(!isFirst){
            handleActivityData();
        }
    }

    //弹出公派认证dialog
    private void dialogJobCertification() {
        // Shows a prompt whose left button opens JobCertficationActivity; the right button does
        // nothing.
        String title = getString(R.string.all_is_rec_tips);
        String leftStr = getString(R.string.gongpai_certification);
        String rightStr = getString(R.string.cancel);
        DialogText dialogText = new DialogText();
        dialogText.setText(title);
        dialogText.setLeftString(leftStr);
        dialogText.setRightString(rightStr);
        dialogText.setResourceId(R.mipmap.tanchu_hi_icon);

        DialogInterface listener = new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                Intent intent = new Intent();
                intent.setClass(getContext(), JobCertficationActivity.class);
                startActivity(intent);
            }

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String str) {

            }
        };
        DialogUtils.showStyleDialog(getActivity(), dialogText, R.layout.dialog_style_text, false,
                listener, null);
    }

    //完善资料dialog
    private void dialogCompleteData() {
        resetCard();

        // Writing false here means getFistPlay is false from now on, so onBottomExit shows this
        // prompt only on the first like swipe, and that swipe sends no like request.
        SPUtils.put(getContext(),"FIRST_PLAY_CARD_KEY",false);

        String title = getString(R.string.dialog_complete_data_tips);
        String leftStr = getString(R.string.dialog_complete_data_confirm);
        String rightStr = getString(R.string.cancel);
        DialogText dialogText = new DialogText();
        dialogText.setText(title);
        dialogText.setLeftString(leftStr);
        dialogText.setRightString(rightStr);
        dialogText.setResourceId(R.mipmap.tanchu_hi_icon);

        DialogInterface listener = new DialogInterface() {
            @Override
            public void doLeft(Dialog dialog) {
                EditBasicDataActivity.startEditMyHome(MainFragment.this, REQUEST_MY_HOME);
            }

            @Override
            public void doRight(Dialog dialog) {

            }

            @Override
            public void doRight(Dialog dialog, String str) {

            }
        };
        DialogUtils.showStyleDialog(getActivity(), dialogText, R.layout.dialog_style_text, false,
                listener, null);
    }

    //喜欢的操作
    private void setLikeRequest(User likedUser) {
        // Like type 1 is sent, and the user is added to the front of the strip at once without
        // waiting for the server. A later I_LIKE_PEOPLE event rebuilds the strip from server data.
        // The heart icon then pulses from 1.2 to 1.0 scale over 600 ms.
        int likeType = 1;

        LikeRequest.setLike(likedUser.getUsername(), likeType);

        likeUsers.add(0,likedUser);
        likeAdapter.notifyDataSetChanged();

        com.daimajia.androidanimations.library.YoYo.with(new CustomScaleAnim(1.2f, 1.0f)).duration(600L).playOn(cvLikeCion);
    }

    private void initData() {

        // setListener must come before getData because it creates item, likeUsers and both
        // adapters, which the event handlers for these requests use.
        setListener();
        getData();

    }

    /**
     * 满足展示间隔时拉取并弹出首页活动。
     */
    final void handleActivityData() {
        // The last shown time is read under "activity" plus the username, with 0 when the key is
        // absent. TransitionTime decides whether to show; if so, it asks for up to 20 homepage
        // items from offset 0 and shows the adv list on a SUCCESS code. A failed request shows
        // nothing.
        long lastTs = (Long) SPUtils.get(getActivity(), "activity"+App.my.getUsername(), 0L);
        if(TransitionTime.isShowActivity(lastTs)) {
            OtherRequest.getActivityInfo(TalreraConstant.HOMEPAGE, 0, 20, new CommonResponseListenner<ActivityBaseResponse>() {
                @Override
                public void onSucceed(TalreraResponse<ActivityBaseResponse> response) {
                    ActivityBaseResponse activityBaseResponse = response.get();
                    if (activityBaseResponse.getCode() == TalreraConstant.SUCCESS) {
                        DialogUtils.showActivity(getActivity(), activityBaseResponse.getData().getAdvList());
                    }
                }

                @Override
                public void onFailed(Exception e, int i) {

                }
            });
        }
    }

    //自己信息设置
    private void getData() {

        // These requests do not return data here. The like list and profile data arrive through
        // the I_LIKE_PEOPLE and QUERY_ME branches of onEventMainThread.
        CertficationRequest.querryPositionStatus();

        getLikeRequest();
        UserInfoRequest.getMeInfo();

        //加载卡片用户
        loadFlopUser();
    }

    /**
     * 加载我喜欢的人列表
     */
    private void getLikeRequest() {
        LikeRequest.getLikeInfo(0, 20);
    }

    private void loadFlopUser(){

        // Fetches up to length cards. Only a SUCCESS reply with a non-empty list has any effect:
        // the empty view is hidden, the page is appended, index 0 becomes the top card and its big
        // avatar loads. Because pages are appended, a refill that starts with 2 cards queued keeps
        // those 2 in front, and cardUser stays on the current top card. Any other reply, or a
        // failed request, changes nothing.
        HomeRequest.getFlopList(length, new CommonResponseListenner<FlopResponse>() {
            @Override
            public void onSucceed(TalreraResponse<FlopResponse> response) {
                FlopResponse leaveMsgs = response.get();
                if(leaveMsgs!=null){
                    FlopCardData data = leaveMsgs.getData();
                    if(leaveMsgs.getCode()==TalreraConstant.SUCCESS && data!=null &&  data.getFriendRelationlist().size()>0){
                        //设置列表数据
                        rlEmptyFlopuser.setVisibility(View.GONE);
                        flopUsers.addAll(data.getFriendRelationlist());


                        cardUser=flopUsers.get(0);
                        ImageUtil.loadCardImg(ivBigAvatar,flopUsers.get(0).getLargeAvatar(), 1);

                        cardAdapter.notifyDataSetChanged();
                        if(Util.isOnMainThread()){
                        }
                    }

                }
            }

            @Override
            public void onFailed(Exception e, int i) {

            }
        });

    }

    private void showEmptyUser(){
        // Used once the queue is empty: the big avatar is hidden, the empty view is shown, and the
        // drawers are unlocked.
        rlEmptyFlopuser.setVisibility(View.VISIBLE);
        ivBigAvatar.setVisibility(View.GONE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    //初始化侧滑列表及点击事件
    private void setListener() {

        // The red dot starts from the per-user flag that LIKES_CHANGED stores, with false when the
        // key is absent.
        boolean hasNew = (boolean) SPUtils.get(getActivity(), App.my.getUsername() + "red_dot", false);
        ivRedDot.setVisibility(hasNew ? View.VISIBLE : View.GONE);

        item = MyHelpData.getItem(getContext());
        adapter = new MyAdapter(R.layout.item_my, item);
        rvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation();
        rvListView.setAdapter(adapter);

        likeUsers = new ArrayList<>();

        // The same click class serves both lists, and the constructor argument tells which list
        // the click came from.
        adapter.setOnRecyclerViewItemClickListener(new ItemClick(1));

        likeAdapter = new MyLikeAdapter(R.layout.item_my_like, likeUsers);
        rvMyLike.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false));
        rvMyLike.setAdapter(likeAdapter);

        likeAdapter.setOnRecyclerViewItemClickListener(new ItemClick(2));

    }

    /**点击类，用来识别点击的位置和点击的item*/
    class ItemClick implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
        private int fromType;

        public ItemClick(int from) {
            fromType = from;
        }

        @Override
        public void onItemClick(View view, int position) {

            if (fromType == 1) {
                // Any menu click closes the left drawer. Positions other than 1 to 3 do nothing
                // more.
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent();
                switch (position) {
                    // Position 1 is the likes entry. The right drawer opens 600 ms later so the
                    // left drawer can close first, and the red dot is cleared in the row, in the
                    // header and in SharedPreferences.
                    case 1:
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawerLayout.openDrawer(Gravity.RIGHT);
                            }
                        }, 600);
                        view.findViewById(R.id.iv_red_dot).setVisibility(View.INVISIBLE);
                        ivRedDot.setVisibility(View.GONE);
                        SPUtils.put(getActivity(), App.my.getUsername() + "red_dot", false);
                        break;
                    case 2:
                        WebViewActivity.startWebAcitivyNew(getContext(),true);
                        break;
                    case 3:
                        intent.setClass(getContext(), SettingActivity.class);
                        startActivity(intent);
                        break;
                }


            } else if (fromType == 2) {//点击滑动显示的头像即弹出喜欢的人界面
                // Any avatar in the strip opens LikeActivity with where=0, whatever the position.
                // Coming back reloads the strip through REQUEST_LIKE_ACTIVITY.
                Intent likeIntent = new Intent();
                likeIntent.putExtra("where", 0);
                likeIntent.setClass(getContext(), LikeActivity.class);
                startActivityForResult(likeIntent, REQUEST_LIKE_ACTIVITY);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the root view full-size layout params and binds the annotated fields and click
        // handlers against it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this,rootView);
        return rootView;
    }



    //卡片方法重写


    @Override
    public void removeFirstObjectInAdapter() {
        // Removes the swiped card from the front of the shared list. The size check keeps an empty
        // list from throwing.
        if(flopUsers.size()>0) flopUsers.remove(0);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopExit(Object dataObject) {
        // A top exit is a pass, so no request is sent. The next card becomes the big avatar, and
        // both tip flags reset so the next drag can animate again.
        setBigAvatar();
        showUnLikeAn = false;
        showLikeAn = false;
    }

    /**
     * With more than 2 cards left, or 1, only the next card is shown. With exactly 2, the next card
     * is shown and more are fetched. With 0, the empty view is shown.
     */
    private void setBigAvatar(){
        // For example, if 5 cards are left the first branch runs; if exactly 2 are left the second
        // branch also fetches another page of length cards.
        if(flopUsers.size()>2 || flopUsers.size()==1){
            setTopUset();
        } else if(flopUsers.size()>1){//加载新数据
            setTopUset();
            loadFlopUser();
        } else if(flopUsers.size()==0){
            showEmptyUser();
        }
    }

    private void setTopUset(){
        // Requires flopUsers to be non-empty; setBigAvatar only calls this after checking the
        // size.
        cardUser=  flopUsers.get(0);
        ImageUtil.loadCardImg(ivBigAvatar,cardUser.getLargeAvatar(), 1);
    }

    @Override
    public void onBottomExit(Object dataObject) {
        // A bottom exit is a like, but only when the user has an avatar; otherwise the upload
        // dialog opens and the card leaves without any request.
        showUnLikeAn = false;
        showLikeAn = false;
        User flopUser = (User)dataObject;

        if (!hasHeadPic) {
            uploadAvatarDialog();
        }else {


            setBigAvatar();
            // The first like swipe ever shows the complete-data prompt instead of sending a like.
            if(getFistPlay()){
                dialogCompleteData();
            }else{
                // The swiped card, not the new top card, is the one liked; cardUser stays the top card.
                setLikeRequest(flopUser);

                if(App.my.getPositionRecogStatus()==1){
                }

            }
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Only logs; more cards are loaded in setBigAvatar, not here.
        ALLog.e("onAdapterAboutToEmptyonAdapterAboutToEmpty");
    }

    /**
     * Set once a tip has played its grow animation in the current drag, so it plays only once.
     * They reset at offset 0 and on each exit.
     */
    private boolean showUnLikeAn = false,showLikeAn=false;

    @Override
    public void onScroll(float offsetY,boolean toBottom) {

        // offsetY is signed: positive toward the bottom (like) and negative toward the top (pass).
        // The like tip shows from 20 up to but not including 300, and the pass tip from -20 down
        // to but not including -400; outside these bands, or at 0, both are hidden. For example,
        // offsetY 150 toward the bottom shows the like tip and animates it once, and at 320 both
        // tips are hidden.
        float offset = Math.abs(offsetY);

        if(offset==0){
            ivLikeTip.setVisibility(View.INVISIBLE);
            ivUnlikeTip.setVisibility(View.INVISIBLE);
            showLikeAn = false;
            showUnLikeAn = false;
        }else if(toBottom){

            if(offsetY>=20){
                ivUnlikeTip.setVisibility(View.INVISIBLE);
                ivLikeTip.setVisibility(View.VISIBLE);

                if(!showLikeAn){
                    doScalAnimation(ivLikeTip);
                    showLikeAn = true;
                }

                if(offsetY>=300){
                    ivUnlikeTip.setVisibility(View.INVISIBLE);
                    ivLikeTip.setVisibility(View.INVISIBLE);
                }
            }else{
                ivUnlikeTip.setVisibility(View.INVISIBLE);
                ivLikeTip.setVisibility(View.INVISIBLE);
            }

        } else{

            if(offsetY<=-20){
                ivLikeTip.setVisibility(View.INVISIBLE);
                ivUnlikeTip.setVisibility(View.VISIBLE);

                if(!showUnLikeAn){
                    doScalAnimation(ivUnlikeTip);
                    showUnLikeAn = true;
                }

                if(offsetY<=-400){
                    ivLikeTip.setVisibility(View.INVISIBLE);
                    ivUnlikeTip.setVisibility(View.INVISIBLE);
                }
            }else {
                ivLikeTip.setVisibility(View.INVISIBLE);
                ivUnlikeTip.setVisibility(View.INVISIBLE);
            }

        }


    }

    /**
     * Grows the view from half to full size on both axes together over 100 ms, slowing down near
     * the end.
     */
    private void doScalAnimation(View target) {
        //1,确定动画对象:对传入的View做缩放动画
        ObjectAnimator objAnim=ObjectAnimator.ofFloat(target,"scaleX",0.5f,1f);
        ObjectAnimator objAnim1=ObjectAnimator.ofFloat(target,"scaleY",0.5f,1f);

        //2,设置动画的时间和插值器
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(objAnim,objAnim1);
        set.start();

    }

    @Override
    public void onBigChange(boolean isNext,FlingCardListener.MOVE_TYPE moveType) {

        if(moveType==null){
            if(isNext){
                if(flopUsers.size()>1){//设置下一张头像
                    User user =  flopUsers.get(1);
                    ImageUtil.loadCardImg(ivBigAvatar,user.getLargeAvatar(), 1);
                }

            }else {//回到第一张
                ImageUtil.loadCardImg(ivBigAvatar,flopUsers.get(0).getLargeAvatar(), 1);
            }
        }else{

            switch (moveType){
                case SHOW_THREE_CARD:
                    swipeView.setAdapterCount(3);
                    break;
                case SHOW_TWO_CARD:
                    swipeView.setAdapterCount(2);
                    break;
            }
            cardAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters to match setDragListener and clears the static instance so getInstance stops
        // returning a destroyed fragment. Glide's memory cache is cleared only on the main thread,
        // since clearMemory must be called there.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        fragment = null;
        if(Util.isOnMainThread()) {
            // 清理内存
            Glide.get(getActivity()).clearMemory();
        }
    }

    @OnClick({R.id.iv_big_avatar,R.id.ll_me_head,R.id.iv_top_menu,R.id.iv_top_msg,R.id.textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_big_avatar://大头像点击时间
                // Needs a loaded top card and the static instance, which setIntent uses.
                if(cardUser!=null && fragment!=null){
                    // When higherApi accepts LOLLIPOP the home page opens with the big_avatar
                    // shared-element transition; otherwise the same intent starts with no options.
                    if (AndroidUtils.higherApi(Build.VERSION_CODES.LOLLIPOP)) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    Pair.create((View) ivBigAvatar, "big_avatar"));
                        startActivityForResult(setIntent(), REQUEST_OTHERS_HOME, options.toBundle());
                    }else {
                        startActivityForResult(setIntent(), REQUEST_OTHERS_HOME);
                    }
                }

                break;
            case R.id.ll_me_head:
                EditBasicDataActivity.startEditMyHome(this, REQUEST_MY_HOME);
                break;
            case R.id.iv_top_menu://打开个人资料侧滑
                drawerLayout.openDrawer(Gravity.LEFT);
                new FriendChangeResponse().setAvatar(App.my.getSamllAvatar());
                break;
            case R.id.iv_top_msg://设置及其他侧滑
                // Opening the right drawer counts as seeing the new likes. The header dot is
                // always hidden; the menu flag, the adapter refresh and the stored flag change
                // only if the flag was set.
                drawerLayout.openDrawer(Gravity.RIGHT);
                ivRedDot.setVisibility(View.GONE);
                MyItem myItem = item.get(1);
                if (myItem.isHasNew()) {
                    myItem.setHasNew(false);
                    adapter.notifyDataSetChanged();
                    SPUtils.put(getActivity(), App.my.getUsername() + "red_dot", false);
                }
                break;
            case R.id.textView: // 分享按钮
                DialogText dialogText = new DialogText();
                dialogText.setText(getString(R.string.str_share));

                DialogUtils.showStyleDialog(getActivity(), dialogText, R.layout.dialog_style_share, false, null,
                        new DialogUtils.IDialogSelect(){

                            @Override
                            public void onSelected(int which) {
                                // Each choice starts with the app name as title, the launcher icon
                                // as bytes, one of three texts filled with the like count from
                                // tvNum, and the site address.
                                ShareParams params = new ShareParams();
                                ShareManager.SharePlatform platform = ShareManager.SharePlatform.wechat;
                                params.setTitle(getString(R.string.app_name));
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.small_launcher);
                                byte[] bytes = WechatShare.bmpToByteArray(bmp,true);
                                params.setImageData(bytes);
                                // Seeded with the current time; nextInt(3) gives 0, 1 or 2, an
                                // index into shareContent.
                                Random random = new Random(System.currentTimeMillis());
                                int index = random.nextInt(3);
                                String content = getString(shareContent[index],tvNum.getText());
                                params.setText(content);
                                params.setSiteUrl(TalreraConstant.XDX_ADDR);

                                // which chooses the target: 1 and 2 stay on wechat (1 uses the
                                // text as the title, 2 sets flag 0), 3 is qzone, and 4 is
                                // sinaweibo. Both 3 and 4 use a remote image, and 4 also adds the
                                // site address to the text. Any other value shares to wechat with
                                // the defaults.
                                switch (which){
                                    case 1:
                                        params.setTitle(getString(shareContent[index],tvNum.getText()));
                                        break;
                                    case 2:
                                        params.setFlag(0);
                                        break;
                                    case 3:
                                        platform = ShareManager.SharePlatform.qzone;
                                        params.setImageUrl("http://img.app.example/MediaServer/photo/fileid/small_launcher.png");
                                        break;
                                    case 4:
                                        platform = ShareManager.SharePlatform.sinaweibo;
                                        params.setImageUrl("http://img.app.example/MediaServer/photo/fileid/small_launcher.png");
                                        params.setText(getString(shareContent[index],tvNum.getText()) + TalreraConstant.XDX_ADDR);
                                        break;
                                }

                                ShareManager.getInstance().share(platform,getActivity(),params);

                            }
                        });
                break;
        }
    }

    /**
     * Three format strings, each taking the like count as its argument.
     */
    int[] shareContent={
            R.string.str_share_1,R.string.str_share_2,R.string.str_share_3};

    /**
     * Share result events: code 1 means success, 2 cancel and 3 failure. Any other code keeps the
     * cancel text it starts with.
     */
    public void onEventMainThread(ShareRespond respond){
        ALLog.d("第三方分享 主界面回调："+respond.toString());
        int code = respond.code;
        String msg=getString(R.string.str_share_cancel);
        switch (code){
            case 1:
                msg =getString(R.string.str_share_success);
                break;
            case 2:
                msg =getString(R.string.str_share_cancel);
                break;
            case 3:
                msg =getString(R.string.str_share_fail);
                break;
        }

        ToastUtil.shortToast(getActivity(),msg);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private boolean getFistPlay(){
        // True until dialogCompleteData stores false; the default true applies when the key is
        // absent.
        return (boolean) SPUtils.get(getContext(), "FIRST_PLAY_CARD_KEY", true);
    }


}
