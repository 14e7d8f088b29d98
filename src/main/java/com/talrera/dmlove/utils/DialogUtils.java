/*
 * Builds and shows the app's dialogs. Most are bottom sheets that inflate a layout, size and
 * offset the window, show it, and then wire each button to cancel the dialog and report a fixed
 * integer to an IDialogSelect callback. showStyleDialog is a dispatcher. It inflates one of
 * several layouts and hands the view to a private binder chosen by layout id, which casts the
 * untyped data object to the bean that layout needs and routes clicks to a DialogInterface.
 * showFirstGuide and showActivity keep state in SPUtils preferences. showActivity also shares the
 * static autoCurrentPosition with its page listener to move the highlighted indicator dot.
 */
package com.talrera.dmlove.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.adapter.ActivityPageAdapter;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.RelationChangeResponse;
import com.talrera.dmlove.net.bean.activityData.ActivityData;
import com.talrera.dmlove.net.bean.like.LikeData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Static helpers only; each show method builds a fresh Dialog, so repeated calls stack independent
 * dialogs rather than reusing one.
 */
public class DialogUtils {

    /**
     * Values accepted by showUploadAvatarDialog's flag; FLAG_ALBUM_CAMERA matches no case there,
     * so both buttons stay visible.
     */
    public static final int FLAG_CAMERA = 1;//仅摄像头
    public static final int FLAG_ALBUM = 2;//仅相册
    public static final int FLAG_ALBUM_CAMERA = 3;//相册和摄像头

    /**
     * Static, so it is shared by every dialog built by showActivity; each call resets it to 0
     * before attaching its page listener.
     */
    static int autoCurrentPosition;//轮播位置

    /**
     * Callback for the sheet dialogs; the meaning of which is fixed per method, for example 1 to 3
     * in showChatReportDialog and 0 to 5 in showPhotoEditDialog.
     */
    public interface IDialogSelect {
        void onSelected(int which);
    }

    /**
     * One listener shared by the four share icons and the cancel text of the share layout, mapping
     * the clicked view's id to a number.
     */
    private static class OnShareClickListener implements View.OnClickListener {

        private IDialogSelect dialogController;
        private Dialog dialog;

        public OnShareClickListener(Dialog dialog, IDialogSelect dialogInterface) {
            this.dialogController = dialogInterface;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // With no callback given, a click does nothing at all, and the dialog is not cancelled
            // either.
            if (dialogController != null) {
                // The cancel text's id matches no case, so that click only falls through to the
                // cancel below.
                switch (v.getId()) {
                    // Mapping: iv_wx_pyq gives 1, iv_wx gives 2, iv_qzone gives 3, iv_weibo gives
                    // 4; callers switch on these numbers.
                    case R.id.iv_wx_pyq:
                        dialogController.onSelected(1);
                        break;

                    case R.id.iv_wx:
                        dialogController.onSelected(2);
                        break;

                    case R.id.iv_qzone:
                        dialogController.onSelected(3);
                        break;

                    case R.id.iv_weibo:
                        dialogController.onSelected(4);
                        break;
                }
                dialog.cancel();
            }
        }
    }


    /**
     * Shows the camera/album/cancel sheet and starts the chosen capture through MediaHelper;
     * fragment is passed on so that the result can come back to it.
     */
    public static void showUploadAvatarDialog(final Activity context, final int flag, final Fragment fragment) {
        View view = View.inflate(context, R.layout.photo_choose_dialog, null);

        final Button btCamera = (Button) view.findViewById(R.id.bt_camera);
        final Button btAlbum = (Button) view.findViewById(R.id.bt_album);
        final Button btCancel = (Button) view.findViewById(R.id.bt_cancle);

        // This same window setup is repeated in every bottom sheet here: full-width, wrap-content
        // height, with the slide animation style.
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is the full display height, pushing the sheet as far down as the
        // window allows.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window; changing wl alone would not move or resize
        // the dialog.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs after show(), so the hidden button disappears from a dialog that is already
        // visible. Example: flag FLAG_ALBUM (2) hides the camera button and gives the album button
        // the gallery background; FLAG_CAMERA (1) and both identity flags hide the album button
        // instead.
        switch (flag) {
            case FLAG_ALBUM:
                btCamera.setVisibility(View.GONE);
                btAlbum.setBackgroundResource(R.drawable.photo_gallery_selector);
                break;

            case FLAG_CAMERA:
                btAlbum.setVisibility(View.GONE);
                break;
            case TalreraConstant.FLAG_CAMERA_IDENTITY_FRONT:
                btAlbum.setVisibility(View.GONE);
                break;
            case TalreraConstant.FLAG_CAMERA_IDENTITY_INHAND:
                btAlbum.setVisibility(View.GONE);
                break;
        }

        btAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                // The album always uses CHAT_SELECTPHOTO_RESULT as its request code, whatever flag
                // was given.
                MediaHelper.selectPicture(context, TalreraConstant.CHAT_SELECTPHOTO_RESULT, fragment);
            }
        });

        btCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                // For the two identity flags, the flag itself becomes the request code, so the
                // result handler can tell front-photo and in-hand-photo captures apart. Every
                // other flag uses CHAT_TAKEPHOTO_RESULT.
                switch (flag) {
                    case TalreraConstant.FLAG_CAMERA_IDENTITY_FRONT:
                    case TalreraConstant.FLAG_CAMERA_IDENTITY_INHAND:
                        MediaHelper.takePhoto(context, flag, fragment);
                        break;

                    default:
                        MediaHelper.takePhoto(context, TalreraConstant.CHAT_TAKEPHOTO_RESULT, fragment);
                        break;
                }

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
    }

    /**
     * Reuses the photo chooser layout as a one-action report sheet: the camera button is
     * recoloured and retitled as the report entry, and the album button is hidden.
     */
    public static void showReportBottom(Activity context, final IDialogSelect onClickLisenter) {
        View view = View.inflate(context, R.layout.photo_choose_dialog, null);

        Button btCamera = (Button) view.findViewById(R.id.bt_camera);
        Button btAlbum = (Button) view.findViewById(R.id.bt_album);
        final Button btCancel = (Button) view.findViewById(R.id.bt_cancle);

        // The separator belongs to the album button, which is hidden below, so it would otherwise
        // stay as a stray line.
        view.findViewById(R.id.divider_horizontal).setVisibility(View.GONE);//取消竖线

        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The button is restyled before show(), so the sheet appears already in its report form.
        btCamera.setBackgroundResource(R.drawable.photo_cancel_selector);
        btCamera.setText(context.getString(R.string.str_report_user));
        btCamera.setTextColor(context.getResources().getColor(R.color.c_F94E5E));
        btCancel.setTextColor(context.getResources().getColor(R.color.c_343C45));
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        btAlbum.setVisibility(View.GONE);

        btCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Cancels before calling back, so the callback may open another dialog without
                // this one still on screen; the report entry always reports 1.
                onClickLisenter.onSelected(1);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 弹出两个按钮的dialog
     */
    public static void show2ChoseDialog(Activity act, String camera, String album,
                                        final IDialogSelect onClickListener) {
        // The same chooser layout as the avatar dialog, but the button texts come from the caller
        // and no capture is started.
        View view = View.inflate(act, R.layout.photo_choose_dialog, null);

        final Button btCamera = (Button) view.findViewById(R.id.bt_camera);
        final Button btAlbum = (Button) view.findViewById(R.id.bt_album);
        final Button btCancel = (Button) view.findViewById(R.id.bt_cancle);

        // The camera-slot button shows the camera text and reports 2; the album-slot button shows
        // the album text and reports 1. Callers must match their labels to these numbers.
        btCamera.setText(camera);
        btAlbum.setText(album);

        final Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        btAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                // The album-slot button reports 1.
                onClickListener.onSelected(1);
            }
        });

        btCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The camera-slot button reports 2.
                onClickListener.onSelected(2);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
    }


    /***********************
     * 通用自定义Dialog
     *******************************/
    public static void showStyleDialog(Activity act, Object o, int layoutId, boolean isOutsideTouch,
                                       DialogInterface dialogController, IDialogSelect onClickLisenter) {

        // Unlike the bottom sheets, no animation, offset or width is set here, so placement comes
        // only from the dialog style.
        View view = View.inflate(act, layoutId, null);
        Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(isOutsideTouch);
        // Shown before binding, so the binder fills in the views of a dialog that is already
        // visible. A layoutId with no case below is shown with nothing bound and no click
        // handling.
        dialog.show();
        // The layout decides how o is cast. The share, edit and text layouts need a DialogText,
        // the like-each layout a RelationChangeResponse, and the composite layout a LikeData. A
        // mismatched object throws ClassCastException after the dialog is already showing.
        switch (layoutId) {
            //分享弹窗
            case R.layout.dialog_style_share:
                // Only the share layout uses onClickLisenter; every other case reports through
                // dialogController instead.
                showShareStyle(view, o, dialog, onClickLisenter);
                break;

            case R.layout.dialog_style_edit:
                showEditStyle(view, o, dialog, dialogController);
                break;


            case R.layout.dialog_style_text:
                showTextStyle(view, o, dialog, dialogController);
                break;

            case R.layout.dialog_style_like_each:
                showLikeEachStyle(view, o, dialog, dialogController);
                break;

            case R.layout.dialog_style_compiste:
                showCompisiteStyle(view, o, dialog, dialogController);
                break;
        }
    }


    /** 组合样式*/
    private static void showCompisiteStyle(final View view, Object data, final Dialog dialog, final DialogInterface dialogController) {
        // The data must be a LikeData; this binds a profile card with an avatar, a nickname,
        // optional detail fields and two caller-labelled actions.
        LikeData text = (LikeData) data;

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv2 = (TextView) view.findViewById(R.id.tv);
        TextView tv_addr = (TextView) view.findViewById(R.id.tv_addr);
        TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        TextView tv_work = (TextView) view.findViewById(R.id.tv_work);
        TextView tv_con = (TextView) view.findViewById(R.id.tv_con);
        TextView tv_like = (TextView) view.findViewById(R.id.tv_like);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout ll_address = (LinearLayout) view.findViewById(R.id.ll_address);

        // Tapping the avatar only closes the card, with no callback.
        ImageUtil.loadRoundImg(iv_icon, text.getSamllAvatar(), 1);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv2.setText(text.getNick());

        // An empty address uses INVISIBLE, which keeps the row's space, while the age, work and
        // constellation fields below use GONE and collapse. For example, a profile with no address
        // and no age keeps the address row's gap but loses the age label entirely.
        if (TextUtils.isEmpty(text.getCompanyAddr())){
            ll_address.setVisibility(View.INVISIBLE);
        }else {
            ll_address.setVisibility(View.VISIBLE);
            tv_addr.setText(text.getCompanyAddr());
        }

        if (TextUtils.isEmpty(text.getAgeHou())){
            tv_age.setVisibility(View.GONE);
        }else {
            tv_age.setVisibility(View.VISIBLE);
            tv_age.setText(text.getAgeHou());
        }

        if (TextUtils.isEmpty(text.getWorkPosition())){
            tv_work.setVisibility(View.GONE);
        }else{
            tv_work.setVisibility(View.VISIBLE);
            tv_work.setText(text.getWorkPosition());
        }

        if (TextUtils.isEmpty(text.getConstellation())){
            tv_con.setVisibility(View.GONE);
        }else {
            tv_con.setVisibility(View.VISIBLE);
            tv_con.setText(text.getConstellation());
        }

        // The button labels come from the data; the left one reports doLeft and the right one
        // doRight, each after the dialog is cancelled.
        tv_like.setText(text.getLeftString());
        tv_cancel.setText(text.getRightString());
        tv_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点赞
                dialog.cancel();
                if (dialogController != null) {
                    dialogController.doLeft(dialog);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                if (dialogController != null) {
                    dialogController.doRight(dialog);
                }


            }
        });
    }

    /** 相互喜欢样式*/
    private static void showLikeEachStyle(View view, Object data, final Dialog dialog, final DialogInterface dialogController) {
        // The data must be a RelationChangeResponse, whose avatar is shown beside the current
        // user's avatar from App.my.
        RelationChangeResponse text = (RelationChangeResponse) data;

        CircleImageView iv_my_head = (CircleImageView) view.findViewById(R.id.iv_my_head);
        CircleImageView iv_other_head = (CircleImageView) view.findViewById(R.id.iv_other_head);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        ImageView iv_love_left1 = (ImageView) view.findViewById(R.id.iv_love_left1);
        ImageView iv_love_left2 = (ImageView) view.findViewById(R.id.iv_love_left2);
        ImageView iv_love_left3 = (ImageView) view.findViewById(R.id.iv_love_left3);

        ImageView iv_love_right1 = (ImageView) view.findViewById(R.id.iv_love_right1);
        ImageView iv_love_right2 = (ImageView) view.findViewById(R.id.iv_love_right2);
        ImageView iv_love_right3 = (ImageView) view.findViewById(R.id.iv_love_right3);

        // Each heart image gets an animation with its index 1, 2 or 3, on both the left and the
        // right side.
        AnimateUtil.loveLeftDissppear(iv_love_left1, 1);
        AnimateUtil.loveLeftDissppear(iv_love_left2, 2);
        AnimateUtil.loveLeftDissppear(iv_love_left3, 3);

        AnimateUtil.loveRightDissppear(iv_love_right1, 1);
        AnimateUtil.loveRightDissppear(iv_love_right2, 2);
        AnimateUtil.loveRightDissppear(iv_love_right3, 3);

        TextView tv_have_talk = (TextView) view.findViewById(R.id.tv_have_talk);
        ImageUtil.loadImg(iv_my_head, App.my.getSamllAvatar(), 1);
        ImageUtil.loadImg(iv_other_head, text.getAvatar(), 1);
        // doRight fires as soon as the dialog is bound, before any click, so callers get it as a
        // "dialog shown" signal. Only the talk button later reports doLeft.
        if (dialogController != null)
            dialogController.doRight(dialog);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon cancels without any callback.
                dialog.cancel();
            }
        });
        tv_have_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (dialogController != null)
                    dialogController.doLeft(dialog);
            }
        });
    }

    /** 带编辑框的*/
    private static void showEditStyle(View view, Object data, final Dialog dialog, final DialogInterface dialogController) {
        // The data must be a DialogText, supplying the icon resource and both button labels; the
        // edit box starts empty.
        DialogText text = (DialogText) data;

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        final EditText et = (EditText) view.findViewById(R.id.et);
        TextView tv_like = (TextView) view.findViewById(R.id.tv_like);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        iv_icon.setBackgroundResource(text.getResourceId());
        tv_like.setText(text.getLeftString());
        tv_cancel.setText(text.getRightString());
        tv_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点赞
                dialog.cancel();
                if (dialogController != null) {
                    dialogController.doLeft(dialog);
                }
            }
        });
        // This button does not cancel the dialog. It passes the trimmed text to doRight together
        // with the dialog, so the controller decides whether to dismiss, for example after
        // checking for empty input. With no controller, the click does nothing.
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogController != null)
                    dialogController.doRight(dialog, et.getText().toString().trim());
            }
        });
    }

    /** 仅仅文本提示样式*/
    private static void showTextStyle(View view, Object data, final Dialog dialog, final DialogInterface dialogController) {
        // The data must be a DialogText; here its text is shown as the message, with an icon and
        // two labelled buttons.
        DialogText text = (DialogText) data;

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv2 = (TextView) view.findViewById(R.id.tv);
        TextView tv_like = (TextView) view.findViewById(R.id.tv_like);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        iv_icon.setBackgroundResource(text.getResourceId());
        tv2.setText(text.getText());
        tv_like.setText(text.getLeftString());
        tv_cancel.setText(text.getRightString());
        tv_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点赞
                dialog.cancel();
                if (dialogController != null) {
                    dialogController.doLeft(dialog);
                }
            }
        });
        // Both buttons cancel first and then call back, so with a null controller either one
        // simply closes the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                if (dialogController != null) {
                    dialogController.doRight(dialog);
                }
            }
        });
    }

    /**
     * A four-button chat sheet: report gives 1, dislike gives 2, clear chat gives 3, and cancel
     * only closes.
     */
    public static void showChatReportDialog(Activity act, final IDialogSelect onClickListener) {

        View view = View.inflate(act, R.layout.dialog_chat_report, null);

        final Button bt_report = (Button) view.findViewById(R.id.bt_report);
        Button bt_dislike = (Button) view.findViewById(R.id.bt_dislike);
        Button bt_clean = (Button) view.findViewById(R.id.bt_clean);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);


        final Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        // onClickListener is not null-checked, so callers must pass one; otherwise the first
        // action click throws.
        dialog.show();

        bt_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //举报
                dialog.cancel();
                onClickListener.onSelected(1);
            }
        });

        bt_dislike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //不喜欢
                dialog.cancel();
                onClickListener.onSelected(2);
            }
        });

        bt_clean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //清空聊天
                dialog.cancel();
                onClickListener.onSelected(3);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
    }

    /**
     * 弹出举报原因
     */

    public static void showReportReasonDialog(Activity act, final IDialogSelect onClickListener) {
        // A report-reason sheet whose five buttons report 1 to 5 in layout order; cancel only
        // closes.
        View view = View.inflate(act, R.layout.dialog_chat_report_reason, null);

        final Button bt_report1 = (Button) view.findViewById(R.id.bt_report1);
        Button bt_report2 = (Button) view.findViewById(R.id.bt_report2);
        Button bt_report3 = (Button) view.findViewById(R.id.bt_report3);
        Button bt_report4 = (Button) view.findViewById(R.id.bt_report4);
        Button bt_report5 = (Button) view.findViewById(R.id.bt_report5);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);


        final Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Each reason cancels first and then reports its number, so the caller gets the value once
        // the sheet is gone.
        bt_report1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickListener.onSelected(1);
            }
        });

        bt_report2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickListener.onSelected(2);
            }
        });

        bt_report3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickListener.onSelected(3);
            }
        });

        bt_report4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickListener.onSelected(4);
            }
        });

        bt_report5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickListener.onSelected(5);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
    }

    /**
     * 自定义Dialog 分享Dialog
     */
    private static void showShareStyle(View view, Object o, Dialog dialog, final IDialogSelect select) {

        // The data must be a DialogText; only its text is used, as the share message.
        DialogText text = (DialogText) o;

        final CircleImageView iv_wx_pyq = (CircleImageView) view.findViewById(R.id.iv_wx_pyq);
        CircleImageView iv_wx = (CircleImageView) view.findViewById(R.id.iv_wx);
        CircleImageView iv_qzone = (CircleImageView) view.findViewById(R.id.iv_qzone);
        CircleImageView iv_weibo = (CircleImageView) view.findViewById(R.id.iv_weibo);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_content.setText(text.getText());

        // One listener instance serves all five views; it tells them apart by view id.
        OnShareClickListener mOnShareClickListener = new OnShareClickListener(dialog, select);
        iv_wx_pyq.setOnClickListener(mOnShareClickListener);
        iv_wx.setOnClickListener(mOnShareClickListener);
        iv_qzone.setOnClickListener(mOnShareClickListener);
        iv_weibo.setOnClickListener(mOnShareClickListener);
        tv_cancel.setOnClickListener(mOnShareClickListener);
    }


    /**
     * 首次进入界面
     */
    public static boolean showFirstGuide(final Context mContext, final DialogInterface dialogController) {
        // Reads the preference that defaults to true, so a fresh install shows the guide. Once the
        // second image has been tapped it returns false at once and shows nothing.
        boolean isFirst = false;
        if (!(boolean) SPUtils.get(mContext, "IS_FIRST_APP_KEY", true)) {
            return isFirst;
        }
        isFirst = true;
        View view = View.inflate(mContext, R.layout.dialog_first_guide, null);

        // Uses the Transparent style with no bottom placement. The guide cannot be dismissed by
        // tapping outside, so the user must step through both images.
        final Dialog dialog = new Dialog(mContext, R.style.Transparent);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);

        final ImageView iv_left_right = (ImageView) view.findViewById(R.id.iv_left_right);
        final ImageView iv_up_down = (ImageView) view.findViewById(R.id.iv_up_down);

        // Step one: tapping the first image swaps it for the second.
        iv_up_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_up_down.setVisibility(View.GONE);
                iv_left_right.setVisibility(View.VISIBLE);
            }
        });
        iv_left_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step two: the flag is saved as false only here, so a guide closed any other way
                // shows again on the next launch.
                SPUtils.put(mContext, "IS_FIRST_APP_KEY", false);
                if (dialogController != null) {
                    // The dialog is not cancelled here; it is passed to doLeft, so the controller
                    // must dismiss it. With no controller, it stays on screen.
                    dialogController.doLeft(dialog);
                }
            }
        });
        dialog.show();
        // True means the guide is now showing, so the caller can hold back other startup dialogs.
        return isFirst;
    }

    /**
     * Shows a paged carousel of promotion images from ads, with one indicator dot per page and a
     * button that closes it.
     */
    public static void showActivity(final Context mContext, ArrayList<ActivityData> ads) {
        View view = View.inflate(mContext, R.layout.activity_huodong, null);
        final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.ib_button);
        final LinearLayout ll_guide = (LinearLayout) view.findViewById(R.id.ll_guide_group);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Stores the close time under a key built from "activity" and the current
                // username, so each account keeps its own timestamp for a caller to compare
                // against.
                SPUtils.put(mContext, "activity" + App.my.getUsername(), System.currentTimeMillis());
            }
        });

        ViewPager vp = (ViewPager) view.findViewById(R.id.vp);
        ArrayList<View> vs = new ArrayList<>();
        // One full-size, centre-cropped ImageView per ad, in list order, so page index i shows
        // ads[i]. With null or empty ads, the list stays empty.
        if (ads != null && ads.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < ads.size(); i++) {
                String u = ads.get(i).getAdsPic();
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(params);
                ImageUtil.loadImg(iv, u, 1);
                vs.add(iv);
            }
        }

        if (vp != null&&ads!=null&&ads.size()>0) {

            // the first dot starts highlighted, so the tracked position starts there too
            autoCurrentPosition = 0;
            // Dots are 10 by 10 with 10 margin on each side, in pixels since LayoutParams takes
            // raw values.
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(10, 10);
            ps.rightMargin = ps.leftMargin = 10;
            for (int i = 0; i < ads.size(); i++) {
                ImageView iv = new ImageView(ll_guide.getContext());
                iv.setLayoutParams(ps);
                // Dot i matches page i; only dot 0 starts white.
                iv.setBackgroundResource(i == 0 ? R.drawable.shape_white_dot : R.drawable.shape_gray_dot);
                ll_guide.addView(iv);
            }

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Greys the previously tracked dot and whitens the new one. Example: moving
                    // from page 0 to page 2 greys child 0, whitens child 2 and stores 2. This
                    // relies on the dot count equalling the page count.
                    ll_guide.getChildAt(autoCurrentPosition).setBackgroundResource(R.drawable.shape_gray_dot);
                    ll_guide.getChildAt(position).setBackgroundResource(R.drawable.shape_white_dot);
                    autoCurrentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        // The adapter receives the dialog and the ads as well as the views, so page clicks can use
        // the ad data and close the dialog.
        vp.setAdapter(new ActivityPageAdapter(dialog, mContext, vs, ads));
        dialog.show();
    }

    /**
     * 照片编辑
     */
    public static void showPhotoEditDialog(Activity activity, boolean isMyFile, final IDialogSelect onClickLisenter) {
        // A photo action sheet: the four photo buttons report 0 to 3, set-as-avatar reports 4,
        // delete reports 5, and back only closes.
        View view = View.inflate(activity, R.layout.dialog_edit_photo, null);

        final Button bt_photo1 = (Button) view.findViewById(R.id.bt_photo1);//照片1
        Button bt_photo2 = (Button) view.findViewById(R.id.bt_photo2);//照片2
        Button bt_photo3 = (Button) view.findViewById(R.id.bt_photo3);//照片3
        Button bt_photo4 = (Button) view.findViewById(R.id.bt_photo4);//照片4
        Button bt_set = (Button) view.findViewById(R.id.bt_set);//设为头像
        Button bt_delete = (Button) view.findViewById(R.id.bt_delete);//删除
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);//返回

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        // When isMyFile is true the set-as-avatar button is hidden and gets no listener, so 4 can
        // only be reported when isMyFile is false.
        if (isMyFile) {
            bt_set.setVisibility(View.GONE);
        } else {
            bt_set.setVisibility(View.VISIBLE);
            bt_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    onClickLisenter.onSelected(4);
                }
            });

        }
        dialog.show();

        // All listeners call onClickLisenter without a null check, so a callback is required.
        bt_photo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickLisenter.onSelected(0);
            }
        });

        bt_photo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickLisenter.onSelected(1);
            }
        });

        bt_photo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickLisenter.onSelected(2);
            }
        });

        bt_photo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                onClickLisenter.onSelected(3);
            }
        });

        bt_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Delete reports 5, skipping 4, so the numbers stay the same whether or not the
                // set-as-avatar button is shown.
                onClickLisenter.onSelected(5);
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }



}
