package com.xq.qyad.bean.sign;

/**
 * Sign-in reward claim: the reward ad's eCPM and the id of the day's sign info entry.
 */
public class CSignSuccess {

    private String ecpm;
    private int id;

    public CSignSuccess(String ecpm, int id) {
        this.ecpm = ecpm;
        this.id = id;
    }
}
