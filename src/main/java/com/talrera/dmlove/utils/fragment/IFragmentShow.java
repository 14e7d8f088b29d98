/*
 * Lets a caller ask for a RootFragment to be shown or closed.
 */
package com.talrera.dmlove.utils.fragment;

public interface IFragmentShow
{

    public void show(RootFragment fragment);

    public void close(RootFragment fragment);
}
