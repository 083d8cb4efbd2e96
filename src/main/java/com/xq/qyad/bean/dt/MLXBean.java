/*
 * Gson writes the three fields under these names, so their spelling fixes the request's JSON keys.
 */
package com.xq.qyad.bean.dt;

/**
 * New-install task reward request.
 */
public class MLXBean {

    private String logid;
    private String appname;
    private String packagename;

    public MLXBean(String logid, String appname, String packagename) {
        this.logid = logid;
        this.appname = appname;
        this.packagename = packagename;
    }
}
