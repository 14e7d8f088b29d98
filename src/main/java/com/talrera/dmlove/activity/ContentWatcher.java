/*
 * Handles each finished edit of etName. It copies the text into activity.content and applies the
 * weighted length limit when the screen asks for a name. It then lets showSend slide the send
 * label in or out. The two other callbacks do nothing.
 */
package com.talrera.dmlove.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.talrera.dmlove.R;

class ContentWatcher implements TextWatcher {
  final InputSettingActivity activity;

  ContentWatcher(InputSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @SuppressLint("StringFormatMatches")
  @Override
  public void afterTextChanged(Editable s) {
    activity.content = activity.etName.getText().toString();
    // Only REQUEST_NAME (99) uses the weighted limit. The arguments 13 and 6 are only used to format the
    // toast.
    switch (InputSettingActivity.FROM_VALUE) {
      case BasicDataActivity.REQUEST_NAME:
        activity.setMaxLength(s, R.string.input_content_length_too_long, 13, 6);
        break;
    }
    // showSend reads content, which the nested call caused by setMaxLength's setText has already
    // reset to the shortened text.
    activity.showSend();
  }
}
