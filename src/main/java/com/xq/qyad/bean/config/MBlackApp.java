package com.xq.qyad.bean.config;

/**
 * Black-listed apps as a comma-separated package list.
 */
public class MBlackApp {

    private String packagename;

    public String getPackagename() {
        return packagename;
    }
}
