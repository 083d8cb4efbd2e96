package com.xq.qyad.bean.zp;

/**
 * Lucky-wheel info: the spins left today.
 */
public class MZPBean {

    private int cdnum;

    public int getCdnum() {
        return cdnum;
    }
}
