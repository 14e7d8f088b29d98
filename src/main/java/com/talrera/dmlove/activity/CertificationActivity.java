/*
 * Hosts one of two certification fragments in a full-screen FrameLayout built in code, with no
 * layout file. startCertification passes the request code both as the result request code and as
 * the extra that picks the fragment. A head value selects HeadCertificationFragment and an
 * identity value selects IdentityCertificationFragment.
 */
package com.talrera.dmlove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrera.dmlove.R;
import com.talrera.dmlove.fragment.HeadCertificationFragment;
import com.talrera.dmlove.fragment.IdentityCertificationFragment;
import com.talrera.dmlove.utils.FragmentUtil;

public class CertificationActivity extends FragmentActivity {

    private static final String FROM_KEY = "FROM_KEY";
    /**
     * Static, so it is shared by all instances and overwritten by each initFragment call.
     */
    private static int FROM_VALUE = -1;

    public static final int FROM_HEAD = 1;
    public static final int FROM_IDENTITY = 0;

    /**
     * Callers must pass FROM_HEAD or FROM_IDENTITY as requestCode, since it also selects the
     * fragment.
     */
    public static void startCertification(Activity activity,int requestCode) {
        Intent i = new Intent(activity,CertificationActivity.class);
        i.putExtra(FROM_KEY,requestCode);
        activity.startActivityForResult(i,requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public void initFragment() {
        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        // Gives the container the id framLayoutId.
        frameLayout.setId(R.id.framLayoutId);
        // A missing extra defaults to FROM_HEAD; any other value, such as 5, leaves the container
        // empty.
        FROM_VALUE = getIntent().getIntExtra(FROM_KEY,FROM_HEAD);

        setContentView(frameLayout);
        if (FROM_VALUE == FROM_HEAD) {
            HeadCertificationFragment fragmentHead = new HeadCertificationFragment();
            FragmentUtil.setFragment(this, fragmentHead);
        } else if (FROM_VALUE == FROM_IDENTITY) {
            IdentityCertificationFragment fragmentIdentity = new IdentityCertificationFragment();
            FragmentUtil.setFragment(this, fragmentIdentity);
        }
    }

}
