/*
 * Abstract base for list fragments: subclasses supply a layout id, an afterCreate hook and a
 * newInstance factory taking a BaseViewHolder class and a user id. Its lifecycle overrides only
 * call Fragment's own versions, so inflating getLayoutId() and calling afterCreate are left to
 * subclasses.
 */
package com.talrera.dmlove.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.dmlove.BaseViewHolder;

public abstract class BaseListFragment extends Fragment {

    protected View mRootView;


    public BaseListFragment() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Fragment's default returns null, so without a subclass override this fragment has no
        // view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public abstract BaseListFragment newInstance(Class<? extends BaseViewHolder> holder, String userID);

}
