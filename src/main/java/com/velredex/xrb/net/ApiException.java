/*
 * An error type that pairs a message with a numeric code, plus constants for stock messages and
 * error types. It extends Throwable directly, so catch (Exception) blocks do not catch it.
 * CommErrorFunction builds it from a result's statusCode and msg.
 */
package com.velredex.xrb.net;

public class ApiException extends Throwable {
    public static final String ERROR_DATA_PARSE = "数据解析异常！";
    public static final String ERROR_NET_UNRECOGNIZED = "当前网络不可用，请检查网络！";
    public static final String ERROR_TIME_OUT = "连接超时...";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_REQUEST_ERROR = -1;
    public static final int TYPE_NOT_LOGIN = -2;
    public static final int TYPE_DATA_NOT_EXIST = -3;
    public static final int TYPE_USER_CANCEL = 80;

    private int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // The error code is appended, for example "...: msg   errorCode=-1".
        return super.toString() + "   errorCode=" + errorCode;
    }
}
