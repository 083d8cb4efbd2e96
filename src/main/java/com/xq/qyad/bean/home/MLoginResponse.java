package com.xq.qyad.bean.home;

/**
 * Guest login answer: status 1 and the member.
 */
public class MLoginResponse {
    public int status;
    public MLogin member;
}
