/*
 * Second step of job certification. It takes the company, position and work age passed in, lets
 * the user take or pick a picture, crops it to a 640x640 square and hands the cropped file to
 * TalreraController. A broadcast receiver listens for the NOTIFY_UI_UPLOAD_ICON_SUCCESS and
 * NOTIFY_UI_UPLOAD_ICON_FAIL actions. On success it stores the two returned file ids, shows the
 * picture, renames and copies the local file under those ids, and enables the submit button.
 * Submitting sends the inputs and both ids through CertficationRequest. A successful
 * CERTIFICATION_JOB reply arriving on EventBus locks the button and makes a later back press
 * return RESULT_OK.
 */
package com.talrera.dmlove.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.http.CertficationRequest;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.FileUtils;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class JobCertficationTwoActivity extends BaseActivity
{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_head)
    TextView     tvHead;
    @BindView(R.id.iv_upload)
    ImageView    ivUpload;
    @BindView(R.id.tv_upload)
    TextView     tvUpload;
    /**
     * Large and small file ids from the success broadcast extras lFileid and sFileid; they stay
     * null until that broadcast, and both go into the certification request.
     */
    private String fileid, sfileid;
    private String companyAddr;
    private String workPosition;
    /**
     * Set once the certification reply succeeds; onBackPressed then returns RESULT_OK, which the
     * first step treats as its cue to close as well.
     */
    private boolean IS_FINISH_REC = false;
    private int     workAge;

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private MyBroadCastReciver reciver;

    @Override
    protected int getLayoutId()
    {
        // BaseActivity.onCreate registers this screen with EventBus (a second register throws).
        return R.layout.activity_job_c_two;
    }

    @Override
    protected void initUI()
    {
        tvHead.setText(getString(R.string.str_job_certfication));
        // Off until the badge photo is uploaded (binding the click listener turned it on).
        tvUpload.setClickable(false);
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        companyAddr = intent.getStringExtra("companyAddr");
        workPosition = intent.getStringExtra("workPosition");
        // Defaults to 0 when the caller sent no workAge.
        workAge = intent.getIntExtra("workAge", 0);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
        filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
        reciver = new MyBroadCastReciver();
        registerReceiver(reciver, filter);
    }

    @Override
    public void onBackPressed()
    {
        if (IS_FINISH_REC)
        {
            // setResult has to come before super.onBackPressed, which finishes the activity and
            // delivers whatever result is set by then.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ll_back, R.id.tv_upload, R.id.iv_upload})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:

                onBackPressed();
                break;
            case R.id.tv_upload:
                // The guard keeps a submit from going out before the upload success has filled
                // fileid and sfileid, and after a successful reply has disabled the button again.
                if (tvUpload.isClickable())
                    CertficationRequest.applyPositionCertfication(companyAddr, workPosition, workAge, fileid, sfileid);
                break;
            case R.id.iv_upload:
                // Picture results from this dialog come back through onActivityResult.
                DialogUtils.showUploadAvatarDialog(this, DialogUtils.FLAG_CAMERA, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Makes sure ICON_PATH exists before any crop output is placed under it; this runs for
        // every result, whatever its request code.
        File file = new File(App.ICON_PATH);
        if (!file.exists())
        {
            file.mkdirs();
        }
        if (requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT)
        {
            // 拍照返回
            if (resultCode == RESULT_OK)
            {
                // The captured file's uri comes from MediaHelper.tmpuri rather than from the
                // result intent; with none set, nothing happens.
                Uri tmpuri = MediaHelper.tmpuri;
                if (tmpuri == null)
                {
                    return;
                }
                Intent it = new Intent(this, CropImage.class);
                // Square 1:1 crop scaled to 640x640 and saved to save_path; request code 7 routes
                // the crop's result to the last branch below.
                it.putExtra("aspectX", 1);
                it.putExtra("aspectY", 1);
                it.putExtra("outputX", 640);
                it.putExtra("outputY", 640);
                it.putExtra("return-data", false);
                String path = tmpuri.getPath();
                // The crop target keeps the camera file's name but lives in ICON_PATH, e.g.
                // /x/IMG_1.jpg becomes ICON_PATH/IMG_1.jpg.
                String path2 = new File(App.ICON_PATH + "/" + new File(path).getName()).getPath();
                it.putExtra("save_path", path2);
                it.putExtra("image-path", path);
                it.putExtra("scale", true);
                this.startActivityForResult(it, 7);
            }
        }
        else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT)
        {
            if (resultCode == RESULT_OK && intent != null)
            {
                Uri uri = intent.getData();
                if (uri != null)
                {

                    // Prefers the file path resolved from the content uri and falls back to the
                    // uri's own path when none is found.
                    String imagePath = (FileUtil.getFilePathByUri(uri) != null) ? FileUtil.getFilePathByUri(uri) : uri.getPath();

                    Intent it = new Intent(this, CropImage.class);
                    it.putExtra("aspectX", 1);
                    it.putExtra("aspectY", 1);
                    it.putExtra("outputX", 640);
                    it.putExtra("outputY", 640);
                    it.putExtra("return-data", false);
                    // Picked images get a crop target named by the current time in milliseconds,
                    // with no extension, e.g. ICON_PATH/1234567890.
                    File f = new File(App.ICON_PATH + "/" + System.currentTimeMillis());
                    it.putExtra("image-path", imagePath);
                    it.putExtra("save_path", f.getPath());
                    it.putExtra("scale", true);
                    this.startActivityForResult(it, 7);
                }
            }
        }
        else if (requestCode == 7)
        {
            if (resultCode == RESULT_OK)
            {

                // CropImage returns the saved file's path in the result's action string, not as an
                // extra.
                String imagePath = intent.getAction();
                if (imagePath != null)
                {
                    File file2 = new File(imagePath);
                    if (file2.exists())
                    {
                        Photo photo = new Photo();
                        photo.setPicPath(file2.getAbsolutePath());
                        photo.setThumbnailPath(file2.getAbsolutePath());
                        // Kept until the upload-success broadcast; the receiver ignores a success
                        // while this is still null.
                        temPhoto = photo;
                        String imgpath = file2.getAbsolutePath();
                        // The name is the part after the last slash, e.g. ICON_PATH/1234567890
                        // gives 1234567890.
                        int index = imgpath.lastIndexOf("/");
                        String fileName = imgpath.substring(index + 1, imgpath.length());
                        sendImageMessage(imgpath, fileName);
                    }
                }
            }
        }
    }

    /**
     * Nothing is returned here, so the screen learns the outcome only through the success or fail
     * broadcast.
     */
    private void sendImageMessage(String imgpath, String fileName)
    {
        TalreraController.sendImageMessage(imgpath, fileName);
    }

    /**
     * Set by the crop result and read by the receiver; after a success it holds the server file
     * ids instead of local paths.
     */
    private Photo temPhoto = null;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(reciver);
        // Pairs with the EventBus registration so a destroyed screen receives no more BaseResponse
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到 200 后禁用上传按钮并标记完成 (CertficationRequest posts the reply typed CERTIFICATION_JOB)
     * @param response 申请结果
     */
    public void onEventMainThread(BaseResponse response)
    {
        // EventBus hands every BaseResponse to this method, so both the success code and the
        // CERTIFICATION_JOB type must match; any other reply leaves the button as it is.
        if (response.getCode() == TalreraConstant.SUCCESS && response.getType() == BaseResponseType.CERTIFICATION_JOB)
        {
            tvUpload.setClickable(false);
            tvUpload.setText(getString(R.string.str_audit));
            tvUpload.setBackground(getResources().getDrawable(R.drawable.shape_job_gray_conner));
            IS_FINISH_REC = true;
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch the views
     * directly.
     */
    private class MyBroadCastReciver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();
                if (TextUtils.equals(action, Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS))
                {
                    fileid = intent.getStringExtra("lFileid");
                    sfileid = intent.getStringExtra("sFileid");

                    if (temPhoto != null)
                    {
                        String photoPath2 = fileid;
                        int idx = photoPath2.indexOf("fileid=");
                        if (idx >= 0)
                        {
                            idx = idx + "fileid=".length();
                            photoPath2 = photoPath2.substring(idx);
                        }
                        // 文件名称
                        String fName = App.getBareFileId(fileid);
                        // The bare ids name the local copies: the cropped file is renamed to the
                        // large id's name, then copied to the small id's name.
                        String suoluethName = App.getBareFileId(sfileid);
                        // The thumbnail is loaded from the local path before temPhoto's paths are
                        // replaced by the ids just below; swapping the order would load from an id
                        // string.
                        ivUpload.setImageDrawable(BitmapDrawable.createFromPath(temPhoto.getThumbnailPath()));
                        File temFile = new File(temPhoto.getPicPath());
                        temFile.renameTo(new File(App.ICON_PATH + "/" + fName));

                        File f = new File(App.ICON_PATH + "/" + fName);
                        temPhoto.setPicPath(fileid);
                        temPhoto.setThumbnailPath(sfileid);
                        // A failed copy is only printed, and the button is still enabled
                        // afterwards.
                        try
                        {
                            FileUtils.copyFile(f, new File(App.ICON_PATH + "/" + suoluethName));
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        // Enabled only here, after fileid and sfileid are set, so a submit carries
                        // the uploaded picture's ids.
                        tvUpload.setClickable(true);
                        tvUpload.setBackgroundResource(R.drawable.selector_job_certfication);
                    }

                }
                else if (TextUtils.equals(action, Events.NOTIFY_UI_UPLOAD_ICON_FAIL))
                {
                    // On failure the ids and the button stay as they were, so the user can pick a
                    // picture again.
                    ToastUtil.showToast(JobCertficationTwoActivity.this, getString(R.string.str_upload_icon_fail));
                }
            }
        }
    }
}
