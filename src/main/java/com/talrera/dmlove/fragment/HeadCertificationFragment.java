/*
 * Runs the head-certification screen: the user supplies two images, a camera photo that is
 * cropped, uploaded and shown in ivClearHead, and an album picture shown in ivRecentenlyPic, then
 * submits both for review. On start it queries the current status; the server result becomes
 * vState, which refreshCommitButton turns into either a locked screen (0 under review, 1
 * certified) or a button whose clickability follows isReadyCommit. isClearUpload and
 * isRecentlyUpload are set as each image arrives, and isReadyCommit only when both are true. A
 * successful submission sets vState to 0 and posts the response on EventBus.
 */
package com.talrera.dmlove.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.talrera.dmlove.activity.AppAlbumActivity;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.recognize.IconRecognize;
import com.talrera.dmlove.net.bean.recognize.IconRecognizeResponse;
import com.talrera.dmlove.net.http.CertficationRequest;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;
import com.talrera.lib.utils.ALLog;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 头像认证
 */
public class HeadCertificationFragment extends BaseFragment {


    /**
     * Assigned by ButterKnife.bind in onCreateView through the generated ViewBinder, so they are
     * non-null from then on, including in afterCreate.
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
    @BindView(R.id.tv_cover1)
    TextView tvCover1;//资料正在审核中. 证件照
    @BindView(R.id.tv_cover2)
    TextView tvCover2;//资料正在审核中. 头像照

    /**
     * Both url and smallurl receive the same uploaded file URL in qiNiuUpload and are sent with
     * the certification request.
     */
    String url;//上传的证件照
    String smallurl;
    /**
     * Never changed here, so the request always sends 0.
     */
    private int avatarIndex = 0;
    /**
     * Holds the URL returned by the app album, sent as the avatar file id.
     */
    private String avatarFileid;


    /**
     * Set true after the camera image finishes uploading and after an album image is chosen; the
     * commit is ready only when both hold.
     */
    boolean isClearUpload = false;
    boolean isRecentlyUpload = false;
    boolean isReadyCommit = false;
    IconRecognize recognize;
    /**
     * Certification state: -1 until the status query returns a result, then the server value;
     * submitting sets it to 0.
     */
    int vState = -1;


    /**
     * Builds a fresh fragment rather than configuring this one; the user id is stored under the
     * key "type".
     */
    @Override
    public BaseFragment newInstance(String userID) {
        HeadCertificationFragment fragment = new HeadCertificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity_certification;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Runs from onActivityCreated, after onCreateView bound the views; the status query starts
        // here so its callback can update them.
        rlInstructionForIdentity.setVisibility(View.GONE);
        tvHead.setText(getString(R.string.head_certification));
        getVState();
    }

    /**
     * 查询头像认证状态
     */
    private void getVState() {


        CertficationRequest.querryIconStatus(new CommonResponseListenner<IconRecognizeResponse>() {
            @Override
            public void onSucceed(TalreraResponse<IconRecognizeResponse> what) {

                // A null body resets the shared status to -1 but leaves vState and the buttons
                // untouched; a success code with data copies the server result.
                IconRecognizeResponse response = what.get();
                if (response == null) {
                    App.my.setvRecogStatus(-1);
                } else if (response.getCode() == TalreraConstant.SUCCESS) {
                    if (response.getData() != null) {
                        recognize = response.getData().getVrecognize();
                        if (recognize != null) {
                            // For example, a result of 0 makes the refresh below show the
                            // under-review text and covers and disable all three clicks.
                            vState = recognize.getResult();
                            App.my.setvRecogStatus(vState);

                            if (!TextUtils.isEmpty(recognize.getUrl())) {
                                ivClearHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageUtil.loadCertficationImg(ivClearHead, recognize.getUrl(), 1);
                            }
                            // The avatar file id is passed to the same image loader as the URL
                            // above.
                            if (!TextUtils.isEmpty(recognize.getAvatarFileid())) {
                                ivRecentenlyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageUtil.loadCertficationImg(ivRecentenlyPic, recognize.getAvatarFileid(), 1);
                            }

                        }

                        // Called whenever data is present, even if it held no record, in which
                        // case vState is still -1.
                        refreshCommitButton();

                    }

                }
            }

            // On failure vState stays -1 and the screen keeps its initial state.
            @Override
            public void onFailed(Exception error, int errorCode) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // BaseFragment inflates getLayoutId(); binding this view fills the @BindView fields and
        // routes the four clicks to onClick.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.ll_back, R.id.iv_clear_head, R.id.iv_recentenly_pic, R.id.tv_confirm_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.iv_clear_head:
                // FLAG_CAMERA shows only the camera button; gallery and camera results come back
                // as requestCode 1 or 2 below.
                DialogUtils.showUploadAvatarDialog(getActivity(), DialogUtils.FLAG_CAMERA, HeadCertificationFragment.this);
                break;
            case R.id.iv_recentenly_pic:
                // The album reports the picked image as a "url" extra on OPEN_APP_ALBUM, handled
                // in onActivityResult.
                Intent intent = new Intent(getActivity(), AppAlbumActivity.class);
                intent.putExtra("from", 3);
                startActivityForResult(intent, TalreraConstant.OPEN_APP_ALBUM);
                break;
            case R.id.tv_confirm_commit:
                doHeadCertification();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result so the crop activity can write its output under ICON_PATH.
        File fileDir = new File(App.ICON_PATH);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The camera photo URI is read from MediaHelper.tmpuri rather than from the result intent;
        // if none is stored, nothing happens.
        if (requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT) {
            if (MediaHelper.tmpuri == null) {
                return;
            }
            //resize photo

            final Uri uri = MediaHelper.tmpuri;
            Intent _intent = new Intent(getActivity(),
                    CropImage.class);
            // The crop ratio 100:116 matches the 551 by 640 output: 551/640 ≈ 0.861 and 100/116 ≈
            // 0.862.
            _intent.putExtra("aspectX", 100);
            _intent.putExtra("aspectY", 116);
            _intent.putExtra("outputX",
                    551);
            _intent.putExtra("outputY",
                    640);
            _intent.putExtra("return-data", false);

            String pic_path = uri.getPath();
            // The cropped copy keeps the camera file's name but lives in ICON_PATH.
            _intent.putExtra(
                    "save_path",
                    new File(App.ICON_PATH + "/"
                            + new File(pic_path).getName()).getPath());
            _intent.putExtra("image-path",
                    uri.getPath());
            _intent.putExtra("scale", true);
            // Request code 23 marks a camera crop and 24 a gallery crop; both land in the same
            // branch below.
            startActivityForResult(_intent,
                    23);
        } else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri image = data.getData();
                    if (image != null) {
                        String filePath;
                        // Prefers the file path resolved from the content URI and falls back to
                        // the URI's own path.
                        if (FileUtil.getFilePathByUri(image) != null) {
                            filePath = FileUtil.getFilePathByUri(image);
                        } else {
                            filePath = image.getPath();
                        }

                        Intent _intent = new Intent(getActivity(),
                                CropImage.class);
                        _intent.putExtra("aspectX", 100);
                        _intent.putExtra("aspectY", 116);
                        _intent.putExtra("outputX",
                                551);
                        _intent.putExtra("outputY",
                                640);
                        _intent.putExtra("return-data", false);
                        // Gallery crops are saved under a name made from the current time in
                        // milliseconds.
                        File savePicPath = new File(App.ICON_PATH + '/'
                                + System.currentTimeMillis());
                        _intent.putExtra("image-path", filePath);
                        _intent.putExtra("save_path",
                                savePicPath.getPath());
                        _intent.putExtra("scale", true);
                        startActivityForResult(_intent,
                                24);
                    }

                }
            }
        } else if (requestCode == 23 || requestCode == 24) {

            if (resultCode == Activity.RESULT_OK) {
                // The crop activity returns the saved file path in the intent's action; a missing
                // path or file ends handling.
                String filePath = data.getAction();
                if (filePath == null) {
                    return;
                }

                File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }

                Photo photo = new Photo();
                photo.setPicPath(file.getAbsolutePath());
                photo.setThumbnailPath(file.getAbsolutePath());
                //上传七牛
                qiNiuUpload(requestCode, file.getAbsolutePath());
            }
        } else if (requestCode == TalreraConstant.OPEN_APP_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // This local url shadows the field; the album pick goes to avatarFileid, while the
                // field url only holds the camera upload.
                String url = data.getStringExtra("url");

                ivRecentenlyPic.setImageBitmap(null);
                avatarFileid = url;
                ivRecentenlyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadCertficationImg(ivRecentenlyPic, url, 1);
                isRecentlyUpload = true;
                // The album image counts as the second image, so the button is enabled here only
                // if the camera upload already finished.
                if (isClearUpload && isRecentlyUpload) {
                    isReadyCommit = true;
                    tvConfirmCommit.setBackgroundResource(R.drawable.selector_job_certfication);
                    tvConfirmCommit.setClickable(true);
                    refreshCommitButton();
                }

            }
        }

    }

    /**
     * Uploads the file as a jpg photo to IMAGEIP on IMAGEIP_PORT; flag is the crop request code. A
     * failed upload is only logged, so the flags are left unchanged.
     */
    private void qiNiuUpload(final int flag, String path) {
        TalreraUploadManager.createQiniuUpload(TalreraConstant.IMAGEIP,
                TalreraConstant.IMAGEIP_PORT, new Type("photo", "jpg"))
                .upload(null, path, new IUploadCallback() {

                    @Override
                    public void onUploadFail(int error) {
                        ALLog.d("上传七牛失败:" + error);
                    }

                    @Override
                    public void onComplete(String fileUrl) {

                        // Either crop code means the cropped image belongs to ivClearHead, so the
                        // uploaded URL becomes both url and smallurl and is displayed there.
                        if (flag == 23 || flag == 24) {
                            isClearUpload = true;

                            url = fileUrl;
                            smallurl = fileUrl;
                            ivClearHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageUtil.loadCertficationImg(ivClearHead, fileUrl, 1);

                        }

                        // Runs on every completed upload, but changes nothing unless both images
                        // are set.
                        if (isClearUpload && isRecentlyUpload) {
                            isReadyCommit = true;
                            tvConfirmCommit.setBackgroundResource(R.drawable.selector_job_certfication);
                            tvConfirmCommit.setClickable(true);
                            refreshCommitButton();
                        }
                    }
                });

    }

    /**
     * 错误返回-1  审核中:0  已认证.1
     */
    final void refreshCommitButton() {
        // Values 0 and 1 lock the screen; -1 and 2 only make the button's clickability follow
        // isReadyCommit, and any other value does nothing.
        switch (vState) {
            case -1:
                tvConfirmCommit.setClickable(isReadyCommit);
                break;
            case 0:
                // Under review: both cover labels show the audit notice over the images.
                tvConfirmCommit.setText(getString(R.string.under_examine));
                tvConfirmCommit.setBackgroundResource(R.drawable.shape_gray_conner);
                tvCover1.setVisibility(View.VISIBLE);
                tvCover2.setVisibility(View.VISIBLE);
                disableClicks();
                break;
            case 1:
                // Certified: the covers are hidden but the button and pickers are still disabled.
                tvConfirmCommit.setText(getString(R.string.coplete_examine));
                tvCover1.setVisibility(View.GONE);
                tvCover2.setVisibility(View.GONE);
                tvConfirmCommit.setBackgroundResource(R.drawable.shape_gray_conner);
                disableClicks();
                break;
            case 2:
                tvConfirmCommit.setClickable(isReadyCommit);
                break;

            default:
                break;
        }
    }

    /**
     * 提交头像认证
     */
    private void doHeadCertification() {

        // Sends both upload URLs, the avatar index and the album file id.
        CertficationRequest.applyIconCertfication(url, smallurl, avatarIndex, avatarFileid, new CommonResponseListenner<BaseResponse>() {

            @Override
            public void onSucceed(TalreraResponse<BaseResponse> what) {
                BaseResponse response = what.get();
                // Only a success code changes state: vState 0 locks the screen, and the response,
                // tagged CERTIFICATION_HEAD, is posted so EventBus subscribers can tell it from
                // other BaseResponse posts.
                if (response.getCode() == TalreraConstant.SUCCESS) {
                    vState = 0;
                    refreshCommitButton();
                    response.setType(BaseResponseType.CERTIFICATION_HEAD);
                    EventBus.getDefault().post(response);
                }

            }

            // Failures change nothing on screen.
            @Override
            public void onFailed(Exception error, int errorCode) {
            }
        });

    }


    /**
     * Disables the commit button and both image pickers.
     */
    private void disableClicks() {
        // Used for states 0 and 1; nothing here re-enables the pickers afterwards.
        tvConfirmCommit.setClickable(false);
        ivRecentenlyPic.setClickable(false);
        ivClearHead.setClickable(false);

    }
}
