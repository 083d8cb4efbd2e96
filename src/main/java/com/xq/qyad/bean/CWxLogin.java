package com.xq.qyad.bean;

/**
 * WeChat login request; encrypt holds the encoded user profile.
 */
public class CWxLogin {

    private String encrypt;

    public CWxLogin(String encrypt) {
        this.encrypt = encrypt;
    }
}
