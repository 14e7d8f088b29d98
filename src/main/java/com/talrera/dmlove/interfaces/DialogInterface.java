package com.talrera.dmlove.interfaces;

import android.app.Dialog;

/**
 * Two-button dialog callbacks. The String overload carries the text from a dialog that has an
 * input field.
 */
public interface DialogInterface {
    /**
     * 点击对话的左边按钮触发的方法
     *
     * @param dialog 弹出的对话框
     */
    void doLeft(Dialog dialog);

    /**
     * 点击弹出的对话框的右边按钮触发的方法
     *
     * @param dialog 对话框
     */
    void doRight(Dialog dialog);

    /**
     * 在对话框上有EditText控件的时候点击了右边的按钮就会触发这个方法
     */
    void doRight(Dialog dialog,String str);
}
