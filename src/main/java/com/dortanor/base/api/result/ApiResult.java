package com.dortanor.base.api.result;

/**
 * The server's answer: code "200" for success, "205" for an expired login, others for failure.
 */
public class ApiResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
