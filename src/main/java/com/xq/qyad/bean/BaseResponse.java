package com.xq.qyad.bean;

/**
 * Server envelope read directly by its public fields; status 1 is success.
 */
public class BaseResponse {
    public int status;
    public String msg;
}
