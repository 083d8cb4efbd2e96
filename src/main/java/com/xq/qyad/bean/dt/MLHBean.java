package com.xq.qyad.bean.dt;

/**
 * Reopen task reward request; type 1 = reopened long enough, 3 = app not installed.
 */
public class MLHBean {

    private String logid;
    private int type;

    public MLHBean(String logid, int type) {
        this.logid = logid;
        this.type = type;
    }
}
