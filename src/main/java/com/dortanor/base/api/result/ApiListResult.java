package com.dortanor.base.api.result;

import java.util.List;

/**
 * The server's answer whose data is a list; codes as in ApiResult.
 */
public class ApiListResult<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
