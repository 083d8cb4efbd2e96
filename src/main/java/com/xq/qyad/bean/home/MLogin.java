/*
 * Holds account data with getters and setters. The one derived value is getUserid, which falls
 * back to uid when userid is empty.
 */
package com.xq.qyad.bean.home;

import android.text.TextUtils;

public class MLogin {

    /**
     * credit is an int here, while MMyCenter stores its credits as a String.
     */
    private int credit;
    private int channel_id;
    private int xs_award;
    private String userid;
    private String uid;
    private String invitecode;
    private int inviter;
    private String nickname;
    private String avatar;
    /**
     * is_wx_bind, is_zfb_bind and black all start at 0, the same as the int default, until their
     * setters run.
     */
    private int is_wx_bind = 0;
    private int is_zfb_bind = 0;
    private int black=0;


    public String getAvatar() {
        return avatar;
    }

    public int getBlack() {
        return black;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getCredit() {
        return credit;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIs_wx_bind() {
        return is_wx_bind;
    }

    public int getIs_zfb_bind() {
        return is_zfb_bind;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the raw uid and never falls back, unlike getUserid.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Example: userid "" with uid "42" gives "42". If both are null or empty, uid's own value is
     * returned, which may be null.
     */
    public String getUserid() {
        return TextUtils.isEmpty(userid)?uid:userid;
    }

    public int getXs_award() {
        return xs_award;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setIs_wx_bind(int is_wx_bind) {
        this.is_wx_bind = is_wx_bind;
    }

    public void setIs_zfb_bind(int is_zfb_bind) {
        this.is_zfb_bind = is_zfb_bind;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Setting null or "" here makes getUserid return uid again.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setXs_award(int xs_award) {
        this.xs_award = xs_award;
    }
}
