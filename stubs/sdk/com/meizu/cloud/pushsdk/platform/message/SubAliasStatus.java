// Stand-in for Meizu push (com.meizu.cloud.pushsdk), not served by any registry: plain push
// stand-in; no push service runs here: a status report.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
