// Stand-in for the QQ / Tencent Connect SDK, not served by any registry: plain sign-in and share
// stand-in for a device without QQ: the error a call reports (the stand-in reports none).
package com.tencent.tauth;

public class UiError {
}
