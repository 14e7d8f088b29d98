/*
 * Shows the photos passed in the intent as a swipeable full-screen pager with a "page of total"
 * title, and lets the user add, replace, delete or set a photo as the avatar. onPageSelected keeps
 * index on the visible page, and the dialog actions act on that index. A take or pick action
 * records selectPosition and selectIndex, then onActivityResult sends the camera or gallery image
 * to the crop screen. The crop result is uploaded, and the uploaded URL goes to
 * saveOrReplaceAvatar. Both saveOrReplaceAvatar and setAvatar edit photoList, send the whole list
 * to the server, and adjust the pager in the reply callbacks.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.LargePhotoPagerAdapter;
import com.talrera.dmlove.bean.Photo;
import com.talrera.dmlove.bean.PhotoItem;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.album.AlbumResponse;
import com.talrera.dmlove.net.http.AlbumRequest;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.talrera.dmlove.view.HackyViewPager;
import com.talrera.dmlove.view.ZoomImageView;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;

import java.io.File;
import java.util.ArrayList;

public class ViewLargePhotoAcitivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.hvp)
    HackyViewPager hvp;
    /**
     * Edited in place by setAvatar and saveOrReplaceAvatar; each edit is followed by
     * notifyDataSetChanged on the adapter.
     */
    ArrayList<PhotoItem> photoList;
    /**
     * Position of the page on screen, kept current by onPageSelected; every dialog action targets
     * this photo.
     */
    int index;
    LargePhotoPagerAdapter adapter;
    private ArrayList<View> vList;
    /**
     * Whether the current photo's URL matches the user's large avatar; set when the dialog opens
     * and again in doAlbumPhoto and doTakePhoto.
     */
    boolean isAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_large_photo;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        // The caller must put a serializable list of PhotoItem under "photo"; the start page
        // defaults to 0 when "index" is absent.
        photoList = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("photo");
        index = getIntent().getIntExtra("index", 0);
        ivLook.setBackgroundResource(R.mipmap.zhaopian_bianji_icon);
        adapter = new LargePhotoPagerAdapter(this, photoList);
        hvp.setAdapter(adapter);
        hvp.addOnPageChangeListener(this);
        // For a start page other than 0, setCurrentItem changes the page and onPageSelected writes
        // the title. For page 0 the page does not change, so the title is set here, with arguments
        // 1 and the list size.
        if (index == 0) {
            tvNick.setText(getString(R.string.str_photo, 1, photoList.size()));
        }
        hvp.setCurrentItem(index);
    }

    @OnClick({R.id.ll_back, R.id.ll_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more:
                showHandlePhotoDialog();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and ll_back end here, so the caller always receives RESULT_OK
        // whether or not anything changed.
        setResult(RESULT_OK);
        this.finish();
    }

    private void showHandlePhotoDialog() {
        // The avatar is matched by comparing the stored large avatar URL with the current photo's
        // URL.
        isAvatar = TextUtils.equals(App.my.getLargeAvatar(), photoList.get(index).getUrl());
        DialogUtils.showPhotoEditDialog(ViewLargePhotoAcitivity.this, isAvatar, new DialogUtils.IDialogSelect() {
            @Override
            public void onSelected(int postion) {
                // Positions 0 and 1 add a new photo, and 2 and 3 replace the current one; that
                // split is decided later in saveOrReplaceAvatar through selectPosition. Position 4
                // sets the avatar and 5 deletes.
                switch (postion) {
                    case 0: {//拍照
                        doTakePhoto(postion, isAvatar);
                        break;
                    }
                    case 1: {//打开相册
                        doAlbumPhoto(postion, isAvatar);
                        break;
                    }
                    case 2: {//重新拍照
                        doTakePhoto(postion, isAvatar);
                        break;
                    }
                    case 3: {//重新选取相片
                        doAlbumPhoto(postion, isAvatar);
                        break;
                    }
                    case 4: {//设为头像
                        setAvatar(true, isAvatar);
                        break;
                    }
                    case 5: {//删除
                        setAvatar(false, isAvatar);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设为头像or删除
     */
    final void setAvatar(final boolean isSetAvatar, boolean isCurrentAvatar) {
        // The current avatar cannot be deleted: only a toast is shown and no request is sent.
        if (!isSetAvatar && isCurrentAvatar) {
            ToastUtil.shortToast(this, getString(R.string.tip_not_to_delete));
        } else {
            // The photo is removed locally before the request is sent. A failed or non-200 reply
            // puts it back.
            final PhotoItem deleted = isSetAvatar ? null : photoList.get(index);
            final int deletedIndex = index;
            if (!isSetAvatar) {
                photoList.remove(index);
                adapter.notifyDataSetChanged();
            }//其他删除操作
            String picList = "";
            // Builds "small,large;" for each photo with a non-empty URL, in list order. For
            // example, photos (s1,l1) and (s2,l2) give "s1,l1;s2,l2;". For a delete, the list no
            // longer holds the removed photo.
            for (int i = 0; i < photoList.size(); i++) {
                PhotoItem c = photoList.get(i);
                if (c.getUrl().length() != 0) {
                    picList = picList + c.getSmallUrl() + "," + c.getUrl() + ";";
                }
            }
            final AlbumData data = new AlbumData();
            data.setPicList(picList); //图片列表
            data.setSetAvatar(isSetAvatar);
            if (isSetAvatar) {
                data.setSmallAvatar(photoList.get(index).getSmallUrl());//小图
                data.setLargeAvatar(photoList.get(index).getUrl());//大图
            }
            // For a delete this is the position the photo was removed from; for set-avatar it is
            // the photo chosen as avatar.
            data.setPicindex(index);
            AlbumRequest.saveAvatar(new CommonResponseListenner<AlbumResponse>() {
                @Override
                public void onSucceed(TalreraResponse<AlbumResponse> response) {
                    if (response.get().getCode() == TalreraConstant.SUCCESS) {
                        if (isSetAvatar) {
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToast(ViewLargePhotoAcitivity.this, getString(R.string.str_set_success));
                            App.my.setLargeAvatar(data.getLargeAvatar());
                            handleSaveAvatarConfig(data.getLargeAvatar());
                        } else {//删除操作
                            adapter.notifyDataSetChanged();
                            // After the last photo is deleted, index equals the new size and the
                            // pager moves back one page. For example, with 3 photos, deleting
                            // index 2 leaves size 2, so page 1 is shown. Otherwise the next photo
                            // has moved into the same position.
                            if (index == photoList.size()) {
                                hvp.setCurrentItem(index - 1);//重定向到上一个
                            } else {
                                hvp.setCurrentItem(index);
                            }
                            ToastUtil.showToast(ViewLargePhotoAcitivity.this, getString(R.string.str_delete_success));
                            // The title is rewritten here because the total has dropped even if
                            // the page position did not change.
                            refreshTitle();//重新刷新图片下表
                        }
                    } else {
                        // A reply with a non-success code goes through the failure path, so a
                        // deleted photo is restored in the same way as for a network error.
                        onFailed(null, response.get().getCode());
                    }
                }

                @Override
                public void onFailed(Exception error, int responseCode) {
                    // deleted is set only for a delete, so a failed set-avatar request changes
                    // nothing locally.
                    if (deleted != null) {
                        photoList.add(deletedIndex, deleted);
                        adapter.notifyDataSetChanged();
                        refreshTitle();
                    }
                }
            }, data);
        }
    }

    /**
     * 新增或者替换图片
     *
     * @param url
     */
    final void saveOrReplaceAvatar(final String url) {
        final AlbumData data = new AlbumData();
        // A replace changes the item chosen (selectIndex) in place and keeps its position. If that
        // photo is the avatar, the avatar is replaced too.
        if (selectPosition != 0 && selectPosition != 1) {//替换
            PhotoItem item = photoList.get(selectIndex);
            item.setUrl(url);
            item.setSmallUrl(url);
            if (isAvatar) {//覆盖头像
                data.setSmallAvatar(url);
                data.setLargeAvatar(url);
                data.setSetAvatar(true);
                App.my.setLargeAvatar(url);
            } else {
                data.setSetAvatar(false);
            }
        } else {
            // A new photo is appended at the end; index is unchanged, so the pager stays on the
            // page the user was viewing.
            PhotoItem item = new PhotoItem();
            item.setUrl(url);
            item.setSmallUrl(url);
            photoList.add(item);
            data.setSetAvatar(false);
        }
        String picList = "";
        for (int i = 0; i < photoList.size(); i++) {
            PhotoItem c = photoList.get(i);
            if (c.getUrl().length() != 0) {
                picList = picList + c.getSmallUrl() + "," + c.getUrl() + ";";
            }
        }
        data.setPicList(picList); //图片列表
        // picindex is the page currently shown, not the replaced or added position.
        data.setPicindex(index);
        AlbumRequest.saveAvatar(new CommonResponseListenner<AlbumResponse>() {
            @Override
            public void onSucceed(TalreraResponse<AlbumResponse> response) {
                AlbumResponse r = response.get();
                // The list was already changed before the request, so the success and failure
                // paths both refresh the pager and return to index.
                adapter.notifyDataSetChanged();
                hvp.setCurrentItem(index);
                if (r.getCode() == TalreraConstant.SUCCESS) {
                    // Only an add changes the count, so only this branch rewrites the title.
                    if (selectPosition == 0 || selectPosition == 1) {//上传成功
                        ToastUtil.showToast(ViewLargePhotoAcitivity.this, getString(R.string.str_upload_sucess));
                        refreshTitle();
                    } else if (selectPosition == 2 || selectPosition == 3) {//替换成功
                        ToastUtil.showToast(ViewLargePhotoAcitivity.this, getString(R.string.str_replace_sucess));
                        // The page view is found by a tag equal to the chosen index as a string. The
                        // image is reloaded there so the replaced picture shows without waiting
                        // for the pager to rebind; a page the pager has let go loads it when shown.
                        View page = hvp.findViewWithTag("" + selectIndex);
                        ZoomImageView iv = page == null ? null : (ZoomImageView) page.findViewById(R.id.pv);
                        if (iv != null) {
                            ImageUtil.loadImg(iv, photoList.get(selectIndex).getUrl(), 1);
                        }
                        // isAvatar was captured when the take or pick action began, so it
                        // describes the replaced photo.
                        if (isAvatar) {
                            handleSaveAvatarConfig(url);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception error, int responseCode) {
                adapter.notifyDataSetChanged();
                hvp.setCurrentItem(index);
            }
        }, data);

    }

    /**
     * 保存或者替换头像url
     *
     * @param url
     */
    final void handleSaveAvatarConfig(String url) {
        // The avatar URL is stored in preferences under LOGIN_ICON followed by the login phone;
        // with no stored phone the key is LOGIN_ICON alone.
        String phone = (String) SPUtils.get(this, TalreraConstant.LOGIN_PHONE, "");
        SPUtils.put(this, TalreraConstant.LOGIN_ICON + phone, url);
    }

    /**
     * Dialog position of the last take or pick action; saveOrReplaceAvatar treats 0 and 1 as add
     * and any other value as replace.
     */
    int selectPosition;
    /**
     * The page on screen when that action was chosen: the photo a replace changes.
     */
    int selectIndex;

    /**
     * 去相册选取
     */
    final void doAlbumPhoto(int submitIndex, boolean isAvatar) {
        // Recorded before leaving because the image comes back later, through onActivityResult and
        // the upload callback.
        selectPosition = submitIndex;
        selectIndex = index;
        this.isAvatar = isAvatar;
        MediaHelper.selectPicture(this, TalreraConstant.CHAT_SELECTPHOTO_RESULT, null);
    }

    /**
     * 去拍照
     */
    final void doTakePhoto(int submitIndex, boolean isAvatar) {
        selectPosition = submitIndex;
        selectIndex = index;
        this.isAvatar = isAvatar;
        MediaHelper.takePhoto(this, TalreraConstant.CHAT_TAKEPHOTO_RESULT, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping index in step with the pager is what makes dialog actions and refreshTitle use
        // the visible photo.
        index = position;
        refreshTitle();
    }

    /**
     * 刷新正确的下标
     */
    final void refreshTitle() {
        // The title uses a 1-based position: index 0 with 4 photos passes 1 and 4.
        tvNick.setText(getString(R.string.str_photo, index + 1, photoList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen writes its output under ICON_PATH, so the folder is created first.
        File file = new File(App.ICON_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent;
        if (requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT) {
            if (resultCode == RESULT_OK) {
                // The camera's output location is read from MediaHelper.tmpuri rather than from
                // the result intent.
                Uri tmpuri = MediaHelper.tmpuri;
                if (tmpuri != null) {
                    intent = new Intent(this, CropImage.class);
                    intent.putExtra("aspectX", 100);
                    intent.putExtra("aspectY", 116);
                    intent.putExtra("outputX", 551);
                    intent.putExtra("outputY", 640);
                    intent.putExtra("return-data", false);
                    String path = tmpuri.getPath();
                    // The cropped camera image keeps the camera file's name but is saved in
                    // ICON_PATH.
                    intent.putExtra("save_path", new File(App.ICON_PATH + "/" + new File(path).getName()).getPath());
                    intent.putExtra("image-path", path);
                    intent.putExtra("scale", true);
                    // Request code 7 marks the crop step; its result is handled in the last branch
                    // below.
                    startActivityForResult(intent, 7);
                }
            }
        } else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path;
                        // The resolved file path is preferred; when it cannot be resolved, the
                        // URI's own path is used.
                        if (FileUtil.getFilePathByUri(uri) != null) {
                            path = FileUtil.getFilePathByUri(uri);
                        } else {
                            path = uri.getPath();
                        }
                        intent = new Intent(this, CropImage.class);
                        intent.putExtra("aspectX", 100);
                        intent.putExtra("aspectY", 116);
                        intent.putExtra("outputX", 551);
                        intent.putExtra("outputY", 640);
                        intent.putExtra("return-data", false);
                        // A gallery crop is named with the current time in milliseconds so each
                        // crop gets a new file.
                        File returnFile = new File(App.ICON_PATH + "/" + System.currentTimeMillis());
                        intent.putExtra("image-path", path);
                        intent.putExtra("save_path", returnFile.getPath());
                        intent.putExtra("scale", true);
                        startActivityForResult(intent, 7);
                    }
                }
            }
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // The crop screen returns the saved file's path as the action string of the result
                // intent.
                String pathCrop = data.getAction();
                if (pathCrop != null) {
                    File file1 = new File(pathCrop);
                    if (file1.exists()) {
                        Photo photo = new Photo();
                        photo.setPicPath(file1.getAbsolutePath());
                        photo.setThumbnailPath(file1.getAbsolutePath());
                        qiNiuUpload(file1.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Uploads the file as a jpg of type "photo". A failed upload is ignored, so no list change or
     * request follows.
     */
    private void qiNiuUpload(String path) {
        TalreraUploadManager.createQiniuUpload(
                TalreraConstant.IMAGEIP, TalreraConstant.IMAGEIP_PORT, new Type("photo", "jpg"))
                .upload(null, path, new IUploadCallback() {
            @Override
            public void onUploadFail(int reqId) {

            }

            @Override
            public void onComplete(String imgUrl) {
                // The uploaded image URL becomes both the large and small URL of the added or
                // replaced photo.
                saveOrReplaceAvatar(imgUrl);
            }
        });
    }
}
