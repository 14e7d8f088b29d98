/*
 * Hosts MainFragment inside the fragment_main container: initUI builds the fragment through
 * newInstance and adds it in a single FragmentManager transaction.
 */
package com.talrera.dmlove.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talrera.dmlove.R;
import com.talrera.dmlove.fragment.MainFragment;

/**
 * 主界面，MainFragment嵌入当前activity
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.fragment_main)
    LinearLayout fragmentMain;
    MainFragment fragment;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        fragmentManager = getSupportFragmentManager();
        // newInstance is called on a throwaway instance; only the fragment it returns is added.
        fragment = new MainFragment().newInstance("def");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so each run of initUI places another fragment in the
        // container.
        fragmentTransaction.add(R.id.fragment_main, fragment, "");
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
    }
}
