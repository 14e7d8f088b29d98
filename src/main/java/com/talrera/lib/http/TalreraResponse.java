package com.talrera.lib.http;

/**
 * 请求结果: the reply decoded into the class the request asked for (String, Bitmap or JSON bean).
 */
public class TalreraResponse<T> {

    private final T result;

    /**
     * Package-private: only code in this package builds a response.
     */
    TalreraResponse(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
