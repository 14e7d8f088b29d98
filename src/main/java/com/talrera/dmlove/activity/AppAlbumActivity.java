/*
 * Album screen: initData fetches the user's photos, showPhotos copies them into the grid list with
 * an add cell at the end, and the click handler routes by cell and by the "from" extra. Adding a
 * photo runs album or camera, then the crop screen, then an upload, then addPhoto, which sends the
 * whole album to the server and redraws once it is accepted. photoList and showList share indices
 * for every photo, because the add cell always comes last.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.AppAlbumAdapter;
import com.talrera.dmlove.bean.PhotoItem;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.album.AlbumResponse;
import com.talrera.dmlove.net.http.AlbumRequest;
import com.talrera.dmlove.utils.AlbumUtil;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.view.CropImage;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册广场: the user's photos in three columns with an "add" cell at the end. A photo opens the
 * large view; with the extra "from" = 3 (head certification) the tapped photo's url goes back to
 * the caller instead.
 */
public class AppAlbumActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvHead;
    RecyclerView rvAlbum;

    /** Photos only (no add cell); sent to the large view and to saveAvatar. */
    ArrayList<PhotoItem> photoList = new ArrayList<>();
    /** What the grid shows: photoList plus the add cell. */
    ArrayList<PhotoItem> showList = new ArrayList<>();
    AppAlbumAdapter adapter;
    /**
     * Read from the "from" extra, 0 when absent; only 3 changes what a photo tap does.
     */
    int from;

    @Override
    protected int getLayoutId() {
        from = getIntent().getIntExtra("from", 0);
        return R.layout.activity_app_album;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.str_app_album));
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AppAlbumAdapter(R.layout.item_app_album, showList);
        rvAlbum.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add cell is last in showList, so every other position is also a valid
                // photoList index.
                if (showList.get(position).getPhotoType() == PhotoItem.TYPE_ADD) {
                    DialogUtils.showUploadAvatarDialog(AppAlbumActivity.this, DialogUtils.FLAG_ALBUM_CAMERA, null);
                } else if (from == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("url", photoList.get(position).getUrl());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(AppAlbumActivity.this, ViewLargePhotoAcitivity.class);
                    // The whole photo list goes as one extra with the tapped index; an ArrayList
                    // travels as a Serializable, so PhotoItem must be serializable too.
                    intent.putExtra("photo", photoList);
                    intent.putExtra("index", position);
                    // Request 8 marks the large view; a RESULT_OK back from it reloads the album.
                    startActivityForResult(intent, 8);
                }
            }
        });
    }

    @Override
    protected void initData() {
        AlbumRequest.queryAvatarList(new CommonResponseListenner<AlbumResponse>() {
            @Override
            public void onSucceed(TalreraResponse<AlbumResponse> response) {
                AlbumResponse r = response.get();
                // Only a success code with data replaces the list; otherwise, and in onFailed, the
                // grid keeps what it showed.
                if (r.getCode() == TalreraConstant.SUCCESS && r.getData() != null) {
                    photoList.clear();
                    photoList.addAll(AlbumUtil.picList2List(r.getData().getPicList()));
                    showPhotos();
                }
            }

            @Override
            public void onFailed(Exception error, int responseCode) {
            }
        });
    }

    /**
     * Rebuilds showList from photoList each time, so exactly one add cell stays last.
     */
    final void showPhotos() {
        showList.clear();
        showList.addAll(photoList);
        showList.add(new PhotoItem(PhotoItem.TYPE_ADD));
        adapter.notifyDataSetChanged();
    }

    /**
     * Any click wired here closes the screen.
     */
    public void onClick(View view) {
        finish();
    }

    /**
     * 8: back from the large view (it may have changed the album), reload. 1 album / 2 camera:
     * crop (7), then upload the cropped file and add it to the album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, crop or large-view visit changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 8) {
            initData();
        } else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT || requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT) {
            String path = null;
            // For the camera the path comes from MediaHelper.tmpuri, not from data; a null tmpuri
            // leaves path null.
            if (requestCode == TalreraConstant.CHAT_TAKEPHOTO_RESULT && MediaHelper.tmpuri != null) {
                path = MediaHelper.tmpuri.getPath();
            } else if (requestCode == TalreraConstant.CHAT_SELECTPHOTO_RESULT && data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Falls back to the URI's own path when FileUtil cannot resolve one.
                path = FileUtil.getFilePathByUri(uri) != null ? FileUtil.getFilePathByUri(uri) : uri.getPath();
            }
            // No usable path: stop before starting the crop.
            if (path == null) {
                return;
            }
            Intent intent = new Intent(this, CropImage.class);
            // Aspect 100:116 matches the 551 by 640 output: 551 × 116 / 100 is about 639, so crop
            // box and output keep nearly the same shape.
            intent.putExtra("aspectX", 100);
            intent.putExtra("aspectY", 116);
            intent.putExtra("outputX", 551);
            intent.putExtra("outputY", 640);
            intent.putExtra("return-data", false);
            intent.putExtra("image-path", path);
            // Each crop is saved to a new file under ICON_PATH named by the current time in
            // milliseconds.
            intent.putExtra("save_path", new File(App.ICON_PATH + "/" + System.currentTimeMillis()).getPath());
            intent.putExtra("scale", true);
            // Request 7 marks the crop; its result is handled in the next branch.
            startActivityForResult(intent, 7);
        } else if (requestCode == 7 && data != null && data.getAction() != null) {
            // The crop screen returns the saved path as the intent's action.
            File file = new File(data.getAction());
            // A missing cropped file ends the flow with nothing added.
            if (file.exists()) {
                // Uploads with the photo/jpg type; onComplete's url goes to addPhoto, and a failed
                // upload adds nothing.
                TalreraUploadManager.createQiniuUpload(TalreraConstant.IMAGEIP, TalreraConstant.IMAGEIP_PORT, new Type("photo", "jpg"))
                        .upload(null, file.getAbsolutePath(), new IUploadCallback() {
                            @Override
                            public void onComplete(String url) {
                                addPhoto(url);
                            }

                            @Override
                            public void onUploadFail(int code) {
                            }
                        });
            }
        }
    }

    /**
     * Appends the uploaded photo and saves the album as "small,large;" pairs.
     */
    final void addPhoto(String url) {
        PhotoItem item = new PhotoItem();
        item.setUrl(url);
        // The same URL serves as small and large, since only one size is uploaded.
        item.setSmallUrl(url);
        photoList.add(item);
        String picList = "";
        for (PhotoItem c : photoList) {
            // Builds "small,large;" for every photo, e.g. photos a and b give "a,a;b,b;".
            picList = picList + c.getSmallUrl() + "," + c.getUrl() + ";";
        }
        AlbumData albumData = new AlbumData();
        albumData.setPicList(picList);
        // Index of the new photo, the last one: with three photos before it, size() is 4 and
        // picindex 3.
        albumData.setPicindex(photoList.size() - 1);
        // The album is saved whole, and showPhotos runs only after the server accepts it.
        AlbumRequest.saveAvatar(new CommonResponseListenner<AlbumResponse>() {
            @Override
            public void onSucceed(TalreraResponse<AlbumResponse> response) {
                showPhotos();
            }

            @Override
            public void onFailed(Exception error, int responseCode) {
            }
        }, albumData);
    }
}
