/*
 * Shows album photos as square cells, three per row by width, each with a tag icon. convert sizes
 * the image from the screen width. It then shows a fixed mipmap for an add-type item, or loads the
 * small URL for any other item.
 */
package com.talrera.dmlove.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.PhotoItem;
import com.talrera.dmlove.utils.ImageUtil;

import java.util.List;

public class AppAlbumAdapter extends BaseQuickAdapter<PhotoItem> {

    public AppAlbumAdapter(int layoutResId, List<PhotoItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        ImageView view = helper.getView(R.id.iv_photo);
        // 重置view的宽高
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Uses integer division; e.g. a 1080-pixel screen gives 1080 / 3 - 2 = 358 pixels, and the
        // height copies that value to keep the cell square.
        layoutParams.width = App.screen_width / 3 - 2;
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        helper.setImageResource(R.id.iv_tag, R.mipmap.pic_touxiang_icon);
        if (item.getPhotoType() == PhotoItem.TYPE_ADD) {
            view.setImageResource(R.mipmap.pic_jia_icon);
        } else {
            ImageUtil.loadImg(view, item.getSmallUrl(), 1);
        }
    }
}
