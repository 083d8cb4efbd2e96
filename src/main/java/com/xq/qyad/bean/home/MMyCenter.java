/*
 * Holds six String values with plain getters and setters. Even credits, todaycoin and money are
 * text, so nothing is parsed or validated here, and callers receive exactly what was set, or null.
 */
package com.xq.qyad.bean.home;

public class MMyCenter {
    /**
     * Every field starts null, and no getter substitutes a default.
     */
    private String credits;
    private String todaycoin;
    private String qq;
    private String welfare;
    private String money;
    private String guest;

    public String getCredits() {
        return credits;
    }

    public String getGuest() {
        return guest;
    }

    public String getMoney() {
        return money;
    }

    public String getQq() {
        return qq;
    }

    public String getTodaycoin() {
        return todaycoin;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTodaycoin(String todaycoin) {
        this.todaycoin = todaycoin;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
