// Stand-in for xUtils 2.x ResponseInfo (com.lidroid.xutils.http), not served by any registry,
// under the obfuscated name the callers use: carries the result of a request in field a.
package com.lidroid.xutils.http;

public class d<T> {

    /** The result: for a download, the downloaded File. */
    public final T a;

    public d(T result) {
        this.a = result;
    }
}
