/*
 * Runs an identity check in which the user supplies two photos, the card front and a photo held in
 * hand, and submits both for review. On creation it asks the server for the current status, shows
 * any stored images and sets the submit button to match. Tapping a photo opens a picker;
 * onActivityResult passes the result through a crop screen, and qiNiuUpload uploads the cropped
 * file and keeps its URL. When both uploads are done the button becomes usable, and a successful
 * submit moves the state to under review and posts the response on the EventBus.
 */
package com.talrera.dmlove.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.recognize.IdentifyRecognize;
import com.talrera.dmlove.net.bean.recognize.IdentifyRecognizeResponse;
import com.talrera.dmlove.net.http.CertficationRequest;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;

import java.io.File;

import de.greenrobot.event.EventBus;

public class IdentityCertificationFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared by the binder's
     * unbind, so they must not be used before binding.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_clear_head)
    ImageView ivClearHead;
    @BindView(R.id.iv_recentenly_pic)
    ImageView ivRecentenlyPic;
    @BindView(R.id.tv_confirm_commit)
    TextView tvConfirmCommit;
    @BindView(R.id.rl_instruction_for_identity)
    RelativeLayout rlInstructionForIdentity;
    @BindView(R.id.tv_first_desc)
    TextView tvFirstDesc;
    @BindView(R.id.tv_second_desc)
    TextView tvSecondDesc;
    @BindView(R.id.tv_insturction)
    TextView tvInsturction;
    @BindView(R.id.tv_instruction1)
    TextView tvInstruction1;
    @BindView(R.id.tv_instruction2)
    TextView tvInstruction2;
    @BindView(R.id.tv_cover1)
    TextView tvCover1;
    @BindView(R.id.tv_cover2)
    TextView tvCover2;
    /**
     * isCardFront and isIdentityInHand turn true when the matching upload completes. isReadyCommit
     * is set once both are true, and refreshCommitButton uses it for states -1 and 2.
     */
    boolean isCardFront = false;
    boolean isIdentityInHand = false;
    boolean isReadyCommit = false;
    /**
     * Local cropped file for the front slot and the in-hand slot. The upload callback reads their
     * thumbnail path to show the preview.
     */
    Photo photo1;
    Photo photo2;
    /**
     * Request codes for the crop screen. They are kept apart from the picker codes so
     * onActivityResult can tell the second round trip from the first.
     */
    public static final int FLAG_CUT_PIC_FRONT=201;
    public static final int FLAG_CUT_PIC_INHAND=202;
    /**
     * Starts at -1, so refreshCommitButton treats the screen as not submitted until the server
     * reports a status.
     */
    int identityState=-1;    //照片认证状态 -1未认证  0 认证中    1    认证成功    2 认证失败
    /**
     * Set by the upload callback; each slot's small and full URL get the same value. They stay
     * empty strings until then, and doIdentityCertification sends them as they stand.
     */
    public String url1="";
    public String smallUrl1="";
    public String url2 ="";
    public String smallUrl2 ="";
    IdentifyRecognize identifyRecognize;

    @Override
    public BaseFragment newInstance(String args) {
        return new IdentityCertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity_certification;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvHead.setText(getString(R.string.indentity_certification));
        tvFirstDesc.setText(getString(R.string.identity_first_step));
        tvSecondDesc.setText(getString(R.string.identity_second_step));
        // Runs after the fixed texts are set; until the server answers, identityState stays -1.
        getIdentityState();
    }
    /**
     * 从服务器拉取身份认证状态
     */
    private void getIdentityState() {
        CertficationRequest.querryIdentifyStatus(new CommonResponseListenner<IdentifyRecognizeResponse>() {
            @Override
            public void onSucceed(TalreraResponse<IdentifyRecognizeResponse> response) {
                IdentifyRecognizeResponse response1 = response.get();
                // A null body resets the app-wide status on App.my to -1 but leaves this screen's
                // identityState unchanged.
                if(response1==null){
                    App.my.setIndentityRecogStatus(-1);
                }else if(response1.getCode()==TalreraConstant.SUCCESS){
                    // Example: the server reports result 1 with url1 set, so the stored front
                    // image is loaded center-cropped and refreshCommitButton shows the completed
                    // text and disables clicks. A non-success code changes nothing.
                    if(response1.getData()!=null){
                        identifyRecognize = response1.getData().getIdentityrecognize();
                        if(identifyRecognize==null){
                            refreshCommitButton();
                        }else {
                            identityState = identifyRecognize.getResult();
                            if(!TextUtils.isEmpty(identifyRecognize.getUrl1())){
                                // The scale type is set before loading so the stored image fills
                                // the view.
                                ivClearHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageUtil.loadImg(ivClearHead, identifyRecognize.getUrl1(),  1);
                            }
                            if(!TextUtils.isEmpty(identifyRecognize.getUrl2())){
                                ivRecentenlyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageUtil.loadImg(ivRecentenlyPic, identifyRecognize.getUrl2(),  1);
                            }
                        }
                    }
                    refreshCommitButton();
                }
            }

            @Override
            public void onFailed(Exception e, int responseCode) {

            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, which supplies the view that every lookup runs
        // against.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_back, R.id.iv_clear_head, R.id.iv_recentenly_pic, R.id.tv_confirm_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // finish closes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
            case R.id.iv_clear_head:
                // FLAG_CAMERA_IDENTITY_FRONT and _INHAND are the picker request codes;
                // onActivityResult maps them to the front-card and photo-in-hand slots.
                DialogUtils.showUploadAvatarDialog(getActivity(), TalreraConstant.FLAG_CAMERA_IDENTITY_FRONT, this);
                break;
            case R.id.iv_recentenly_pic:
                DialogUtils.showUploadAvatarDialog(getActivity(), TalreraConstant.FLAG_CAMERA_IDENTITY_INHAND, this);
                break;
            case R.id.tv_confirm_commit:
                // Clickability is the submit gate. refreshCommitButton and disableClicks turn it off
                // while under review or after approval.
                if(tvConfirmCommit.isClickable()){
                    doIdentityCertification();
                }
                break;
        }
    }

    private void doIdentityCertification() {
        // Sends the four URLs held at this moment; each pair was filled by the upload callback for
        // its slot.
        CertficationRequest.applyIndentifyCertfication(url1, smallUrl1, url2, smallUrl2, new CommonResponseListenner<BaseResponse>() {
            @Override
            public void onSucceed(TalreraResponse<BaseResponse> response) {
                BaseResponse baseResponse = response.get();
                // On success the local state becomes 0, so refreshCommitButton locks the screen as
                // under review. The response is tagged CERTIFICATION_ID before posting so
                // subscribers can tell it apart from other BaseResponse events.
                if(baseResponse.getCode()==TalreraConstant.SUCCESS){
                    identityState = 0;
                    refreshCommitButton();
                    baseResponse.setType(BaseResponseType.CERTIFICATION_ID);
                    EventBus.getDefault().post(baseResponse);
                }
            }

            @Override
            public void onFailed(Exception e, int responseCode) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ICON_PATH is created up front because the crop screen is told to save its output inside
        // it.
        File file = new File(App.ICON_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        switch (requestCode) {
            case TalreraConstant.FLAG_CAMERA_IDENTITY_FRONT:
            case TalreraConstant.FLAG_CAMERA_IDENTITY_INHAND: {
                if (resultCode == Activity.RESULT_OK) {
                    // The captured image's Uri is read from MediaHelper.tmpuri, not from data. A
                    // null Uri ends the flow without feedback.
                    Uri uri = MediaHelper.tmpuri;
                    if (uri != null) {
                        String path = uri.getPath();
                        Intent intent = new Intent(getActivity(), CropImage.class);
                        // Crop settings: a 100:116 aspect with a 551 by 640 output, which match
                        // closely (551 × 1.16 ≈ 639).
                        intent.putExtra("aspectX", 100);
                        intent.putExtra("aspectY", 116);
                        intent.putExtra("outputX", 551);
                        intent.putExtra("outputY", 640);
                        intent.putExtra("return-data", false);
                        File f = new File(path);
                        // The crop output keeps the source file's name but goes under ICON_PATH;
                        // for example, a source named a.jpg is saved as ICON_PATH/a.jpg.
                        String path2 = new File(App.ICON_PATH + "/" + f.getName()).getPath();
                        intent.putExtra("save_path", path2);
                        intent.putExtra("image-path", path);
                        intent.putExtra("scale", true);
                        // The picker code selects the crop code, so the crop result comes back
                        // tagged with the slot it belongs to.
                        switch (requestCode) {
                            case TalreraConstant.FLAG_CAMERA_IDENTITY_FRONT:
                                startActivityForResult(intent, FLAG_CUT_PIC_FRONT);
                                break;
                            case TalreraConstant.FLAG_CAMERA_IDENTITY_INHAND:
                                startActivityForResult(intent, FLAG_CUT_PIC_INHAND);
                                break;
                        }
                    }
                }
                break;
            }
            case FLAG_CUT_PIC_FRONT:
            case FLAG_CUT_PIC_INHAND:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen returns the saved file's path in the Intent's action rather
                    // than in an extra.
                    String picPath = data.getAction();
                    if (picPath != null) {
                        File orgFile = new File(picPath);
                        if (orgFile.exists()) {
                            Photo photo = new Photo();
                            photo.setPicPath(orgFile.getAbsolutePath());
                            // The full image and the thumbnail share one path; no separate
                            // thumbnail is made.
                            photo.setThumbnailPath(orgFile.getAbsolutePath());
                            if (requestCode == FLAG_CUT_PIC_FRONT) {
                                photo1 = photo;

                            } else if (requestCode == FLAG_CUT_PIC_INHAND) {
                                photo2 = photo;
                            }
                            // The crop code is passed on so the upload callback knows which slot
                            // to fill.
                            qiNiuUpload(requestCode, orgFile.getAbsolutePath());
                        }
                    }
                }
                break;
        }
    }

    private void qiNiuUpload(final int cropRequestCode, String absolutePath) {
        // A new upload manager is built for every upload, with type photo/jpg.
        TalreraUploadManager uploadManager= TalreraUploadManager.createQiniuUpload(TalreraConstant.IMAGEIP, TalreraConstant.IMAGEIP_PORT, new Type("photo","jpg"));
        uploadManager.upload(null, absolutePath, new IUploadCallback() {
            @Override
            public void onComplete(String photoUrl) {
                // Any code other than FLAG_CUT_PIC_FRONT is treated as the in-hand slot; only the
                // two crop codes call this method.
                if(cropRequestCode==FLAG_CUT_PIC_FRONT){
                    url1 =photoUrl;
                    smallUrl1 = photoUrl;
                    ivClearHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The preview is decoded from the local cropped file, not fetched from
                    // photoUrl.
                    ivClearHead.setImageDrawable(BitmapDrawable.createFromPath(photo1.getThumbnailPath()));
                    isCardFront=true;
                }else {
                    ivRecentenlyPic.setImageBitmap(null);
                    isIdentityInHand = true;
                    ivRecentenlyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivRecentenlyPic.setImageDrawable(BitmapDrawable.createFromPath(photo2.getThumbnailPath()));
                    url2 = photoUrl;
                    smallUrl2 = photoUrl;
                }
                // Example: the front upload finishes first and only sets isCardFront. When the
                // in-hand upload completes, both flags are true, the button gets the active
                // background, and refreshCommitButton keeps it clickable in states -1 and 2 but
                // locks it again in 0 or 1.
                if(isCardFront&&isIdentityInHand){
                    isReadyCommit=true;
                    tvConfirmCommit.setBackgroundResource(R.drawable.selector_job_certfication);
                    tvConfirmCommit.setClickable(true);
                    refreshCommitButton();
                }
            }

            @Override
            public void onUploadFail(int responseCode) {

            }

        });
    }

    /**
     * 根据审核状态,改变 按钮样式
     */
    final void refreshCommitButton(){
        // Values other than -1 to 2 leave the button unchanged. States -1 and 2 behave alike: a
        // first submit or a retry is allowed once both photos are uploaded.
        switch (identityState){
            case -1:   //未提交
                tvConfirmCommit.setClickable(isReadyCommit);
                break;
            // Under review: gray style, covers shown over both photos, and taps on the photos and
            // the button turned off.
            case 0:
                tvConfirmCommit.setText(getString(R.string.under_examine));
                tvConfirmCommit.setBackgroundResource(R.drawable.shape_job_gray_conner);
                tvCover1.setVisibility(View.VISIBLE);
                tvCover2.setVisibility(View.VISIBLE);
                disableClicks();
                break;
            case 1:
                // Approved: covers hidden so the photos show, but clicks stay off, so the photos
                // cannot be replaced or resubmitted.
                tvCover1.setVisibility(View.GONE);
                tvCover2.setVisibility(View.GONE);
                tvConfirmCommit.setText(getString(R.string.coplete_examine));
                tvConfirmCommit.setClickable(false);
                disableClicks();
                break;
            case 2:
                tvConfirmCommit.setClickable(isReadyCommit);
                break;
        }
    }

    /**
     * Turns clicks off for the submit button and both photo views.
     */
    private void disableClicks() {
        // A non-clickable photo view no longer opens the picker dialog. The button's flag is also
        // checked directly in onClick.
        tvConfirmCommit.setClickable(false);
        ivRecentenlyPic.setClickable(false);
        ivClearHead.setClickable(false);
    }
}
