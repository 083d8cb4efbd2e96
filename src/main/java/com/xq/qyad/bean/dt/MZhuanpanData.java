package com.xq.qyad.bean.dt;

/**
 * Answer to one wheel spin: spins left and the reward log id.
 */
public class MZhuanpanData {

    private int status;
    private String msg;
    private int cdnum;
    private long logid;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCdnum() {
        return cdnum;
    }

    public long getLogid() {
        return logid;
    }
}
