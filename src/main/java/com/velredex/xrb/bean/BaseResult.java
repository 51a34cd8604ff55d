/*
 * Response envelope extending ApiResult. It carries a Data payload and a Message, and it replaces
 * the library's single result code with two integers, Status and StatusCode.
 */
package com.velredex.xrb.bean;

import com.zhouyou.http.model.ApiResult;

public class BaseResult<T> extends ApiResult<T> {
    private int StatusCode;
    private int Status;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private T Data;
    private String Message;

    @Override
    public T getData() {
        return Data;
    }

    @Override
    public void setData(T data) {
        Data = data;
    }

    public String getMessage() {
        // A null Message comes back as "" here, while getMsg returns it exactly as stored.
        return Message == null ? "" : Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public int getCode() {
        // When Status is 1 the reported code is 1, even if StatusCode is, say, 500; otherwise
        // StatusCode is returned, so Status 0 with StatusCode 401 gives 401.
        return Status == 1 ? Status : StatusCode;
    }

    @Override
    public boolean isOk() {
        // Success needs both values at once: Status 1 and StatusCode 200.
        return Status == 1 && StatusCode == 200;
    }

    @Override
    public void setCode(int code) {
        // Only Status is written; StatusCode keeps its value.
        Status = code;
    }

    @Override
    public String getMsg() {
        return Message;
    }

    @Override
    public void setMsg(String msg) {
        Message = msg;
    }
}
