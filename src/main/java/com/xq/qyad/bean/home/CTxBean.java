package com.xq.qyad.bean.home;

/**
 * Withdraw request for one cash tier.
 */
public class CTxBean {

    private int cash_id;

    public CTxBean(int cash_id) {
        this.cash_id = cash_id;
    }
}
