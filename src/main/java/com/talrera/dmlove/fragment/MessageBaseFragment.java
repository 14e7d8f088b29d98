/*
 * Shows the message screen as two tabs in a MyViewPager: MessageFragment on page 0 and
 * LikeFragment on page 1, served by a MsgFragmentAdapter over the child fragment manager. The
 * RadioGroup and the pager keep each other in step. Checking a button recolors both buttons and
 * moves the pager, and selecting a page checks the matching button if it is not already checked.
 * onCreateView must fill fragmentList before initListener builds the adapter from it.
 */
package com.talrera.dmlove.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.MsgFragmentAdapter;
import com.talrera.dmlove.view.MyViewPager;
import com.talrera.lib.utils.ALLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 Fragment
 */
public class MessageBaseFragment extends Fragment {
    @BindView(R.id.rb_msg)
    RadioButton rbMsg;
    @BindView(R.id.rb_both_like)
    RadioButton rbBothLike;
    @BindView(R.id.rg_msg)
    RadioGroup rgMsg;
    @BindView(R.id.msg_fragment_container)
    MyViewPager msgFragmentContainer;

    FragmentManager fragmentManager;
    /**
     * The insertion order sets the page indexes that the radio and page listeners use: 0 is
     * messages and 1 is mutual likes.
     */
    List<Fragment> fragmentList;
    MessageFragment messageFragment;
    LikeFragment likeFragment;
    MsgFragmentAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ALLog.d("onActivityCreated3");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ALLog.d("onViewCreated2");
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ALLog.d("onCreateView1");
        // Uses the child manager because the pages are fragments nested inside this one.
        fragmentManager = getChildFragmentManager();
        fragmentList = new ArrayList<>();
        likeFragment = new LikeFragment();
        messageFragment = new MessageFragment();
        fragmentList.add(messageFragment);
        fragmentList.add(likeFragment);
        View view = inflater.inflate(R.layout.fragment_msg_base, null);
        // Binding must happen before initListener, which uses every bound view.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        adapter = new MsgFragmentAdapter(fragmentManager,fragmentList);
        rgMsg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_msg:
                        // The checked tab's text is white and the other tab is c_515A64; each case
                        // sets both, so exactly one tab is highlighted.
                        rbMsg.setTextColor(getResources().getColor(R.color.white));
                        rbBothLike.setTextColor(getResources().getColor(R.color.c_515A64));
                        msgFragmentContainer.setCurrentItem(0);
                        break;

                    case R.id.rb_both_like:
                        rbBothLike.setTextColor(getResources().getColor(R.color.white));
                        rbMsg.setTextColor(getResources().getColor(R.color.c_515A64));
                        msgFragmentContainer.setCurrentItem(1);
                        break;
                }
            }
        });

        // The listener is already registered, so this check runs it and applies the initial colors
        // for the messages tab.
        rbMsg.setChecked(true);

        msgFragmentContainer.setParent((ViewGroup) msgFragmentContainer.getParent());
        msgFragmentContainer.setAdapter(adapter);
        msgFragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    // Checking the button fires the group listener, which recolors and calls
                    // setCurrentItem for the page already shown; the guard skips this when the tab
                    // is already in step.
                    if(!rbMsg.isChecked()){
                        rbMsg.setChecked(true);
                    }
                } else if(position == 1){
                    if(!rbBothLike.isChecked()){
                        rbBothLike.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
