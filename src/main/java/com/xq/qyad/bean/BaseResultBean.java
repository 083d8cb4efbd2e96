package com.xq.qyad.bean;

/**
 * Envelope of every Retrofit answer: {status, msg, data}; status 1 is success.
 */
public class BaseResultBean<T> {

    private int status;
    private String msg;
    private T data;

    public boolean doesSuccess() {
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
