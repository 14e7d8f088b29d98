package com.talrera.dmlove;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every layout the code names inflates, and holds each id the code binds or looks up in it
 * (ButterKnife binders in use, findViewById casts, adapter helper calls) with a view of the type
 * the code casts to. ButterKnife's findRequiredView throws on a missing id and the casts throw on
 * a wrong type, so a broken row here is a screen that fails to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LayoutsTest {

    /** layout name, then "id:Type" pairs (Type: android.widget/android.view simple name, or a key of CUSTOM). */
    private static final String[][] LAYOUTS = {
            {"acrivity_register", "ll_xieyi:LinearLayout tv_head:TextView ll_back:LinearLayout et_phone:EditText et_code:EditText tv_code:TextView et_pwd:EditText iv_eye:ImageView tv_register:TextView cb:CheckBox ll_protocol:LinearLayout"},
            {"activity_about", "ll_back:LinearLayout tv_head:TextView tv_version:TextView tv_statement:TextView rl_statement:RelativeLayout tv_xieyi:TextView"},
            {"activity_age_setting", "ll_back:LinearLayout tv_head:TextView tv_age:TextView ll_age:LinearLayout tv_constellation:TextView v_line:View"},
            {"activity_basic_data", "ll_back:LinearLayout tv_head:TextView iv_arrow_name:ImageView tv_name:TextView rl_name:RelativeLayout iv_arrow_age:ImageView tv_age:TextView rl_age:RelativeLayout iv_company_location:ImageView tv_company_location:TextView rl_company_location:RelativeLayout v_line:View"},
            {"activity_chat", "ll_back:LinearLayout tv_nick:TextView ll_more:LinearLayout rv_list:RecyclerView ib_radio:ImageButton ib_add:ImageButton ib_face:ImageButton chat_edit:EditText tv_speak:TextView v_line:View ll_photo:LinearLayout ll_take:LinearLayout ll_photo_bg:LinearLayout rl_bottom:RelativeLayout fl_emotion_container:FrameLayout"},
            {"activity_common_register", ""},
            {"activity_composite_job_left_item", "view:View tv_name:TextView rl:RelativeLayout"},
            {"activity_composite_job_right_item", "tv:TextView"},
            {"activity_edit_basic_data", "tv_right_preview:TextView ll_back:LinearLayout tv_head:TextView tv_nick:TextView iv_sex:ImageView tv_age:TextView tv_constellation:TextView iv_location:ImageView tv_location:TextView iv_right_arrow:ImageView rl_my_base_info:RelativeLayout tv_usual1:TextView tv_usual2:TextView tv_usual3:TextView ll_offen_place:LinearLayout tv_usual_hints:TextView iv_usuall_location_arrow:ImageView ll_my_usually_location:RelativeLayout ll_basic_data_head:LinearLayout rv_my_personal_info:RecyclerView rv_my_tags:RecyclerView iv_c_head:ImageView tv_c_head:TextView rl_c_head:RelativeLayout iv_c_job:ImageView textView2:TextView rl_c_job:RelativeLayout iv_c_identity:ImageView tv_c_identity:TextView rl_c_identity:RelativeLayout rv_my_edit_tag:RecyclerView iv_home_head:ImageView iv_open_album:ImageView ll_my_tag:LinearLayout"},
            {"activity_feedback", "ll_back:LinearLayout tv_head:TextView et_comment:EditText tv_send:TextView tv_count:TextView v_line:View"},
            {"activity_get_job", "ll_back:LinearLayout tv_head:TextView rv:RecyclerView"},
            {"activity_help", "ll_back:LinearLayout tv_head:TextView rv:RecyclerView"},
            {"activity_huodong", "ib_button:ImageButton ll_guide_group:LinearLayout vp:ViewPager"},
            {"activity_job_c_one", "ll_back:LinearLayout tv_head:TextView tv_company:TextView tv_job:TextView tv_get_job:TextView tv_upload:TextView"},
            {"activity_job_c_two", "ll_back:LinearLayout tv_head:TextView iv_upload:ImageView tv_upload:TextView tv_cover:TextView"},
            {"activity_like", "ll_back:LinearLayout tv_head:TextView rv:RecyclerView"},
            {"activity_login", "ll_back:LinearLayout tv_head:TextView et_phone:EditText et_pwd:EditText iv_touxiang:CircleImageView tv_login:TextView tv_find_pwd:TextView tv_wx:TextView"},
            {"activity_main", "fragment_main:LinearLayout"},
            {"activity_middle_push", ""},
            {"activity_modify_phone", "ll_back:LinearLayout tv_head:TextView et_phone:EditText et_code:EditText tv_code:TextView tv_modify:TextView tv_hint:TextView"},
            {"activity_name_setting", "ll_back:LinearLayout tv_head:TextView et_name:EditText tv_send:TextView v_line:View"},
            {"activity_re_info", "ll_back:LinearLayout tv_head:TextView et_name:EditText iv_male:ImageView iv_female:ImageView tv_male:TextView tv_female:TextView iv_touxiang:ImageView tv_register:TextView"},
            {"activity_register_info_two", "ll_back:LinearLayout tv_head:TextView tv_right_preview:TextView tv_company:TextView rl_company:RelativeLayout tv_job:TextView rl_job:RelativeLayout tv_job_years:TextView rl_job_years:RelativeLayout tv_max_education:TextView rl_max_education:RelativeLayout tv_commit:TextView"},
            {"activity_select", "ll_back:LinearLayout tv_head:TextView lv_main:ListView lv_more:ListView view:View"},
            {"activity_webview", "webView:WebView ll_close:LinearLayout ll_share:LinearLayout ll_back:LinearLayout tv_head:TextView"},
            {"activity_welcome", "vp:ViewPager tv_register:TextView tv_login:TextView ll_guide_group:LinearLayout"},
            {"activity_xdx", "ll_back:LinearLayout tv_head:TextView rv:RecyclerView"},
            {"activity_xdx_item", "iv_activity:ImageView tv_title:TextView tv_time:TextView tv_statues:TextView"},
            {"acvity_large_photo", ""},
            {"chat_head", "iv_small_avatar:ImageView ll_label:LinearLayout tv_label1:TextView tv_label2:TextView tv_label3:TextView tv_content:TextView tv_recognize1:TextView tv_recognize2:TextView iv_recognize:ImageView iv_position:ImageView iv_identity:ImageView rl_info:RelativeLayout"},
            {"chat_record_layout", "record_layout1:LinearLayout record_layout2:LinearLayout recording_beat:ProgressBar"},
            {"dialog_chat_report", "bt_report:Button bt_dislike:Button bt_clean:Button bt_cancel:Button"},
            {"dialog_chat_report_reason", "bt_report1:Button bt_report2:Button bt_report3:Button bt_report4:Button bt_report5:Button bt_cancel:Button"},
            {"dialog_edit_photo", "bt_photo1:Button bt_photo2:Button bt_photo3:Button bt_photo4:Button bt_set:Button bt_delete:Button bt_cancel:Button"},
            {"dialog_first_guide", "iv_left_right:ImageView iv_up_down:ImageView"},
            {"dialog_style_compiste", "iv_icon:ImageView tv:TextView tv_addr:TextView tv_age:TextView tv_work:TextView tv_con:TextView tv_like:TextView tv_cancel:TextView ll_address:LinearLayout"},
            {"dialog_style_edit", "iv_icon:ImageView et:EditText tv_like:TextView tv_cancel:TextView"},
            {"dialog_style_like_each", "iv_my_head:CircleImageView iv_other_head:CircleImageView iv_close:ImageView iv_love_left1:ImageView iv_love_left2:ImageView iv_love_left3:ImageView iv_love_right1:ImageView iv_love_right2:ImageView iv_love_right3:ImageView tv_have_talk:TextView"},
            {"dialog_style_share", "iv_wx_pyq:CircleImageView iv_wx:CircleImageView iv_qzone:CircleImageView iv_weibo:CircleImageView tv_content:TextView tv_cancel:TextView"},
            {"dialog_style_text", "iv_icon:ImageView tv:TextView tv_like:TextView tv_cancel:TextView"},
            {"fragment_face_show", "gv_face:GridView"},
            {"fragment_identity_certification", "ll_back:LinearLayout tv_head:TextView iv_clear_head:ImageView iv_recentenly_pic:ImageView tv_confirm_commit:TextView rl_instruction_for_identity:RelativeLayout tv_cover1:TextView tv_cover2:TextView tv_first_desc:TextView tv_second_desc:TextView tv_insturction:TextView tv_instruction1:TextView tv_instruction2:TextView"},
            {"fragment_like", "rv_like_list:RecyclerView"},
            {"fragment_msg", "rv_msg_list:RecyclerView"},
            {"getjob_item", "tv_time:TextView"},
            {"help_head_view", ""},
            {"help_item", "tv_comment:TextView"},
            {"i_like_item", "tv_name:TextView tv_time_count:TextView tv_nofeel:TextView tv_like:TextView iv_icon:ImageView"},
            {"item_big_big_tag", "cv_big_tag:CheckBox"},
            {"item_big_tag", "cv_big_tag:CheckBox"},
            {"item_emotion_bar", "iv_emotion:ImageView"},
            {"item_face", "item_iv_face:ImageView"},
            {"item_msg", "tv_msg_title:TextView tv_msg_content:TextView tv_msg_time:TextView ll_label:View bt_count:TextView tv_dot:View iv_msg_icon:ImageView tv_label1:TextView tv_label2:TextView tv_label3:TextView"},
            {"item_my", "tv_text:TextView iv_icon:ImageView iv_red_dot:View"},
            {"item_my_like", "iv_my_like:ImageView"},
            {"item_my_personal_info", "tv_tab_name:TextView tv_tab_content:TextView tv_tab_describe:TextView ll_tab_describe:LinearLayout ll_dot:LinearLayout iv_tab_right:View"},
            {"item_small_tag", "tv_small_tag:TextView"},
            {"item_usual_in_home", "tv_usual_item:TextView"},
            {"item_usual_place", "tv_usual_place:TextView iv_place_delete:ImageView"},
            {"layout_empty_both_like", "tv_empty_both:TextView"},
            {"layout_empty_like", "tv_empty_like:TextView"},
            {"material_loding", ""},
            {"photo_choose_dialog", "bt_camera:Button bt_album:Button bt_cancle:Button divider_horizontal:View"},
            {"activity_custom_tab", "ll_back:LinearLayout tv_head:TextView rv_tabs:RecyclerView tv_edit_tag:TextView"},
            {"activity_custom_tag", "ll_root:LinearLayout ll_back:LinearLayout tv_head:TextView rv_tabs:TagFlowLayout rv_my_tags:TagFlowLayout tv_add:TextView tv_get_others:TextView et_custom_tag:EditText ll_more_tags:LinearLayout"},
            {"activity_imagelarge", "ziv:ZoomImageView"},
            {"activity_large_photo", "pv:ZoomImageView"},
            {"activity_others_home", "vp:ViewPager tv_nick:TextView iv_sex:ImageView tv_age:TextView tv_constellation:TextView rl_my_base_info:RelativeLayout tv_when_online:TextView tv_cell_type:TextView tv_location:TextView ll_offen_place:LinearLayout ll_basic_data_head:LinearLayout tv_my_info:TextView rv_my_personal_info:RecyclerView tv_my_certification:TextView iv_c_head:ImageView tv_c_head:TextView rl_c_head:RelativeLayout iv_c_job:ImageView rl_c_job:RelativeLayout iv_c_identity:ImageView tv_c_identity:TextView rl_c_identity:RelativeLayout tf_my_tags:TagFlowLayout tv_bright_desc:TextView iv_others_back:ImageView ll_guide_group:LinearLayout iv_to_like:ImageView iv_chat:ImageView ll_my_info:LinearLayout ll_my_bright:LinearLayout ll_my_tag:LinearLayout tv_usuall:TextView tv_my_tags:TextView textView2:TextView obsv:ObservableScrollView rl_others_head:RelativeLayout tv_head_dot:TextView tv_job_dot:TextView tv_identity_dot:TextView iv_others_report:ImageView tv_bright:TextView iv_others_location:ImageView tf_offen_others:TagFlowLayout"},
            {"activity_play_video", "VideoView:PLVideoView LoadingView:View"},
            {"activity_view_large_photo", "ll_back:LinearLayout tv_nick:TextView iv_look:ImageView ll_more:LinearLayout hvp:HackyViewPager"},
            {"fragment_face", "vp_face:ViewPager indicator:FlowIndicator hlv_face_bar:HorizontalListView iv_add_emotion:View iv_manage_emotion:View"},
            {"fragment_main", "iv_my_head:CircleImageView textView:TextView rv_listview:RecyclerView drawer_layout:DrawerLayout tv_my_nick:TextView tv_num_like:TextView iv_top_menu:ImageView tv_title:TextView iv_top_msg:ImageView rv_my_like:RecyclerView ll_bottom:LinearLayout iv_big_avatar:ImageView tv_num:TextView rl_head:RelativeLayout ll_me_head:LinearLayout iv_red_dot:ImageView cv_like_cion:CircleImageView rl_empty_flopuser:RelativeLayout rl__title_main:RelativeLayout swipe_view:SwipeFlingAdapterView iv_like_tip:ImageView iv_un_like_tip:ImageView"},
            {"fragment_msg_base", "rb_msg:RadioButton rb_both_like:RadioButton rg_msg:RadioGroup msg_fragment_container:MyViewPager"},
    };

    /**
     * Simple names of views outside android.widget and android.view, mapped to their full class
     * names. A name listed here wins over those packages. A type in LAYOUTS that is neither in
     * android.widget nor listed here makes Class.forName throw ClassNotFoundException and fails
     * the test. The support-library names must match the classes the layouts actually inflate.
     */
    private static final String[][] CUSTOM = {
            {"RecyclerView", "android.support.v7.widget.RecyclerView"},
            {"ViewPager", "android.support.v4.view.ViewPager"},
            {"DrawerLayout", "android.support.v4.widget.DrawerLayout"},
            {"WebView", "android.webkit.WebView"},
            {"CircleImageView", "de.hdodenhof.circleimageview.CircleImageView"},
            {"TagFlowLayout", "com.zhy.view.flowlayout.TagFlowLayout"},
            {"ZoomImageView", "com.talrera.dmlove.view.ZoomImageView"},
            {"HackyViewPager", "com.talrera.dmlove.view.HackyViewPager"},
            {"ObservableScrollView", "com.talrera.dmlove.view.ObservableScrollView"},
            {"MyViewPager", "com.talrera.dmlove.view.MyViewPager"},
            {"SwipeFlingAdapterView", "com.talrera.dmlove.view.flwingswipe.SwipeFlingAdapterView"},
            {"PLVideoView", "com.pili.pldroid.player.widget.PLVideoView"},
            {"FlowIndicator", "com.talrera.emotion.view.FlowIndicator"},
            {"HorizontalListView", "com.talrera.emotion.view.HorizontalListView"},
    };

    /**
     * One test covers every layout, so the first failing row stops the run; later rows go
     * unchecked until it passes. Rows are checked in table order.
     */
    @Test
    public void eachLayoutHoldsTheIdsTheCodeLooksUpWithTheirTypes() throws Exception {
        // An activity's inflater, as the screens have: fragment_main holds a <fragment>.
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One parent serves every layout. It lets root layout params resolve, while attachToRoot
        // false keeps each root out of it.
        FrameLayout parent = new FrameLayout(context);
        for (String[] row : LAYOUTS) {
            // getIdentifier returns 0 for a name it does not know, so a renamed or removed layout
            // fails here with "layout <name>".
            int layout = context.getResources().getIdentifier(row[0], "layout", context.getPackageName());
            assertTrue("layout " + row[0], layout != 0);
            // A layout naming a class that cannot be inflated throws here, failing the test with
            // the inflater's error, not a row message.
            View root = context.getLayoutInflater().inflate(layout, parent, false);
            // An empty list splits into one empty entry, skipped below. Those rows, e.g.
            // activity_common_register, only check that the layout inflates. Doubled spaces also
            // give empty entries.
            for (String pair : row[1].split(" ")) {
                if (pair.isEmpty()) continue;
                // Every pair needs a colon. Without one, indexOf returns -1 and substring(0, -1)
                // throws.
                String id = pair.substring(0, pair.indexOf(':'));
                String type = pair.substring(pair.indexOf(':') + 1);
                // findViewById searches the whole inflated tree, root included, so an id on the
                // root view also counts.
                View view = root.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName()));
                assertNotNull(row[0] + " has no " + id, view);
                // isInstance accepts subclasses, as the code's casts do. A view of a TextView
                // subclass passes for "TextView", and a CheckBox also passes for "TextView".
                assertTrue(row[0] + "/" + id + " is " + view.getClass().getName() + ", not " + type, type(type).isInstance(view));
            }
        }
    }

    /**
     * Examples: "EditText" gives android.widget.EditText, "View" gives android.view.View, and
     * "WebView" is found in CUSTOM and gives android.webkit.WebView.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        for (String[] c : CUSTOM) {
            if (c[0].equals(name)) return Class.forName(c[1]);
        }
        // Only the bare name "View" maps to android.view; any other android.view class must be
        // added to CUSTOM.
        return Class.forName((name.equals("View") ? "android.view." : "android.widget.") + name);
    }
}
