/*
 * Holds configuration values with plain getters and setters. Its one piece of logic picks the
 * first entry of sen_ad_number and falls back to a fixed string.
 */
package com.xq.qyad.bean.config;

import android.text.TextUtils;

import java.util.List;

public class MBaseConfig {

    private int is_black;
    private int insert_screen;
    private int today_video;
    private int today_all_video;
    private List<String> sen_ad_number;
    private String wxkf;

    /**
     * Returns the fixed fallback when the list is null or empty, or when its first entry is null
     * or empty. Later entries are never consulted, so ["", "x"] yields the fallback, not "x".
     */
    public String getDefauleCSJAdNum() {
        if (sen_ad_number == null || sen_ad_number.size() == 0) {
            return "901121593";
        }
        if (TextUtils.isEmpty(sen_ad_number.get(0))) {
            return "901121593";
        }
        return sen_ad_number.get(0);
    }

    public int getInsert_screen() {
        return insert_screen;
    }

    public int getIs_black() {
        return is_black;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change what
     * getDefauleCSJAdNum returns.
     */
    public List<String> getSen_ad_number() {
        return sen_ad_number;
    }

    public int getToday_all_video() {
        return today_all_video;
    }

    public int getToday_video() {
        return today_video;
    }

    public String getWxkf() {
        return wxkf;
    }

    public void setInsert_screen(int insert_screen) {
        this.insert_screen = insert_screen;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setSen_ad_number(List<String> sen_ad_number) {
        this.sen_ad_number = sen_ad_number;
    }

    public void setToday_all_video(int today_all_video) {
        this.today_all_video = today_all_video;
    }

    public void setToday_video(int today_video) {
        this.today_video = today_video;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }
}
