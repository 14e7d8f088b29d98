// Stand-in for xUtils 2.x ResponseInfo (com.lidroid.xutils.http), not served by any registry:
// carries the result of a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The result: for a download, the downloaded File. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
