// Stand-in for the QQ / Tencent Connect SDK, not served by any registry: plain sign-in and share
// stand-in for a device without QQ: the session token of the signed-in user (there is none).
package com.tencent.connect.auth;

public class QQToken {
}
