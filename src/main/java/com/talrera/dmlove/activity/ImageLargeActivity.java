/*
 * A viewer that loads one image from the "path" extra into a ZoomImageView. It sets a starting
 * zoom based on screen width and closes on a single tap. If the bitmap fails to load, it shows a
 * toast and leaves the screen open.
 */
package com.talrera.dmlove.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.utils.BitmapUtil;
import com.talrera.dmlove.view.ZoomImageView;

// 图片的放大
public class ImageLargeActivity extends BaseActivity {
    private boolean isMe;
    private String path;
    @BindView(R.id.ziv)
    ZoomImageView ziv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagelarge;
    }

    @Override
    protected void initUI() {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMe = getIntent().getBooleanExtra("from", false);
        path = getIntent().getStringExtra("path");
        doNext();
    }

    private void doNext() {
        ziv.setOnSingleTapListener(new ZoomImageView.SingleTapListener() {
            @Override
            public void doSingle() {
                ImageLargeActivity.this.finish();
            }
        });
        int screen_width = App.screen_width;
        // Starting zoom by width: 1080 or more gives 2.5, 720 to 1079 gives 1.2, and anything
        // narrower gives 0.9.
        if (screen_width >= 1080) {
            ziv.setScale(2.5f);
        } else if (screen_width < 1080 && screen_width >= 720) {
            ziv.setScale(1.2f);
        } else {
            ziv.setScale(0.9f);
        }
        Bitmap bitmap;
        if (path.contains("/storage/")) {
            bitmap = BitmapUtil.getBitmap("file://" + path);
        } else {
            bitmap = BitmapUtil.getBitmap(path);
        }
        if (bitmap != null) {
            ziv.setImageBitmap(bitmap);
        } else {
            ToastUtil.shortToast(this, "加载图片失败,请关闭重试");
        }

    }


}
