package com.talrera.dmlove.utils.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments shown and closed through IFragmentShow.
 */
public class RootFragment extends Fragment {
}
