// Stand-in for xUtils 2.x HttpException (com.lidroid.xutils.exception), not served by any
// registry: the error handed to a failed request's callback.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * No status code field; xUtils adds getExceptionCode.
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
