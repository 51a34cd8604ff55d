// Stand-in for RxEasyHttp 2.1 exception.ApiException: the error every callback receives, with a code and a message.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1005;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Maps any failure of a request to an ApiException. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof UnknownHostException) return new ApiException(NETWORK_ERROR, "无法解析该域名");
        if (e instanceof SocketTimeoutException) return new ApiException(TIMEOUT_ERROR, "连接超时");
        if (e instanceof IOException) return new ApiException(NETWORK_ERROR, "网络错误");
        if (e instanceof JsonParseException || e instanceof ClassCastException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        }
        return new ApiException(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
