package com.talrera.dmlove.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.dmlove.R;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.others.WelcomeData;
import com.talrera.dmlove.net.bean.others.WelcomeResponse;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Welcome screen showing a swipeable, auto-advancing pager of images with indicator dots, plus
 * buttons that open registration and login. initUI requests image URLs; the network callback only
 * posts SUCCESS or ERROR to mHandler. handleMessage then calls showWelcomePic, which builds remote
 * or bundled images into vList, fills the dot row, installs the adapter and page listener, and
 * starts a timer that posts UPTATE_VIEWPAGER every four seconds. The timer task and the page
 * listener share autoCurrentPosition to track the white dot. A login-success broadcast closes the
 * screen.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    Handler mHandler;
    @BindView(R.id.ll_guide_group)
    LinearLayout llGuideGroup;
    ArrayList<View> vList;

    /**
     * Message codes for mHandler; SUCCESS and ERROR are also passed to showWelcomePic to choose
     * the image source.
     */
    private final int UPTATE_VIEWPAGER = 0;
    private final int SUCCESS = 1;
    private final int ERROR = 2;

    /**
     * Index of the page whose dot is white; the timer task sets it to -1 when wrapping, and
     * onPageSelected turns -1 back into the last index before greying that dot.
     */
    int autoCurrentPosition;
    private Timer timer = new Timer();
    private MyBroadCastReciver reciver;

    String[] imgList;

    /**
     * Bundled fallback pages, used when the request fails, returns a non-success code, or returns
     * no data.
     */
    private static final int[] pics = {R.mipmap.default_1, R.mipmap.default_2, R.mipmap.default_3};

    public WelcomeActivity() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // normally the main thread, which is how the network callback and the timer thread hand
        // work to the UI.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SUCCESS:
                        //请求网络数据成功，显示加载后的图片
                        showWelcomePic(SUCCESS);
                        break;
                    case ERROR:
                        //显示本地图片
                        showWelcomePic(ERROR);

                        break;
                    case UPTATE_VIEWPAGER:
                        int currentItem = msg.arg1;
                        // Going back to page 0 from the last page happens without animation, so
                        // the pager does not visibly scroll backward across every page; forward
                        // steps animate.
                        if (currentItem == 0) {
                            viewPager.setCurrentItem(currentItem, false);
                        } else {
                            viewPager.setCurrentItem(currentItem);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initUI() {
        vList = new ArrayList<>();
        requestWelcomePic();


        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
        reciver = new MyBroadCastReciver();
        // Only senders holding Events.PERMISSION can deliver the broadcast; the receiver is
        // unregistered in onDestroy.
        registerReceiver(reciver, filter, Events.PERMISSION, null);
    }

    private void requestWelcomePic() {
        OtherRequest.getWelcomePic(new CommonResponseListenner<WelcomeResponse>() {
            @Override
            public void onSucceed(TalreraResponse<WelcomeResponse> response) {
                WelcomeResponse welcomeResponse = response.get();
                // Success code with data stores the URL array and posts SUCCESS; success without
                // data, any other code, or a failed request posts ERROR.
                if (welcomeResponse.getCode() == TalreraConstant.SUCCESS) {
                    WelcomeData data = welcomeResponse.getData();
                    if (data != null) {
                        imgList = data.getImgList();
                        mHandler.sendEmptyMessage(SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(ERROR);
                    }
                } else {
                    mHandler.sendEmptyMessage(ERROR);
                }
            }

            @Override
            public void onFailed(Exception exception, int id) {
                mHandler.sendEmptyMessage(ERROR);
            }
        });
    }


    final void showWelcomePic(int targetImgType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        // Remote pages load each URL in imgList with center-crop scaling, while fallback pages use
        // the bundled drawables as backgrounds; each image becomes one entry in vList.
        if (targetImgType == SUCCESS) {
            for (int i = 0; i < imgList.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadImg(imageView, imgList[i], 1);
                vList.add(imageView);
            }
        } else if (targetImgType == ERROR) {
            for (int i = 0; i < pics.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(pics[i]);
                vList.add(imageView);
            }
        }


        if (viewPager != null && vList != null) {
            if (vList.size() > 0) {
                // One 20x20 px dot with 10 px side margins per page; dot 0 starts white to match
                // the pager's first page.
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(20, 20);
                viewParams.leftMargin = 10;
                viewParams.rightMargin = 10;

                for (int i = 0; i < vList.size(); i++) {
                    ImageView inagev = new ImageView(llGuideGroup.getContext());
                    inagev.setLayoutParams(viewParams);
                    inagev.setBackgroundResource(i == 0 ? R.drawable.shape_white_dot : R.drawable.shape_gray_dot);
                    llGuideGroup.addView(inagev);
                }
            }
        }

        HeadViewPagerListener listener = new HeadViewPagerListener(llGuideGroup);
        viewPager.setAdapter(new GuidePageAdapter());

        viewPager.addOnPageChangeListener(listener);

        //定时器控制viewpager滚动
        if (timer != null) {
            // First tick after 4 s, then every 4 s; the task runs on the Timer's own thread, so it
            // only computes the next index and posts it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = UPTATE_VIEWPAGER;
                    // With three pages, positions go 0, 1, 2; when autoCurrentPosition is 2 it is
                    // reset to -1, so arg1 becomes 0 and the handler jumps back without animation.
                    if (autoCurrentPosition == vList.size() - 1) {
                        autoCurrentPosition = -1;
                    }
                    msg.arg1 = autoCurrentPosition + 1;

                    mHandler.sendMessage(msg);
                }
            }, 4000, 4000);
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * Both bound clicks arrive here and the view id picks the screen to open; this activity is not
     * finished, so it stays underneath.
     */
    @OnClick({R.id.tv_register, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }


    //自定义适配器
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves: instantiateItem returns the vList entry it added, so
            // an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(vList.get(position));
            return vList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(vList.get(position));

        }
    }

    /**
     * 自定义页面切换监听器
     */
    private class HeadViewPagerListener implements ViewPager.OnPageChangeListener {
        LinearLayout llGuideGroup;

        public HeadViewPagerListener(LinearLayout llGuideGroup) {
            this.llGuideGroup = llGuideGroup;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // -1 appears only right after the timer wrapped; mapping it to the last index (2 of 3
            // pages) greys the dot being left before the new page's dot turns white.
            if (autoCurrentPosition == -1) {
                autoCurrentPosition = vList.size() - 1;
            }
            llGuideGroup.getChildAt(autoCurrentPosition).setBackgroundResource(R.drawable.shape_gray_dot);
            llGuideGroup.getChildAt(position).setBackgroundResource(R.drawable.shape_white_dot);
            autoCurrentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks and purge drops the cancelled task; nulling timer makes
        // showWelcomePic skip scheduling if a response is handled after destroy.
        timer.cancel();
        timer.purge();
        timer = null;

        unregisterReceiver(reciver);
    }

    private class MyBroadCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the welcome screen only for the login-success action; any other intent is
            // ignored.
            if (intent != null && TextUtils.equals(intent.getAction(), Events.NOTIFY_UI_LOGIN_SUCCESS))
               finish();
        }
    }
}
