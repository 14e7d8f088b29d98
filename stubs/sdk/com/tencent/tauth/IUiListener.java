// Stand-in for the QQ / Tencent Connect SDK, not served by any registry: plain sign-in and share
// stand-in for a device without QQ: the listener of a sign-in, user-info or share call.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
