/*
 * Holds the limits and counters for a reading task, plus three checks that compare them. Apart
 * from the setters, only newsReaded and videoReaded change state. They increment read_num and
 * video_num, which moves isCanRead and isCanLookVideo toward false.
 */
package com.xq.qyad.bean.dt;

/**
 * 阅读任务对象
 */
public class MTaskBall {
    private int credit;
    private int amount;
    private int ctype;
    private int cycle;
    private int cycle_read_num;
    private int click_status;
    private int read_num;
    private int action_count;
    private int cdtime;
    private int video_num;
    private int video_times;

    public int getAction_count() {
        return action_count;
    }

    public int getAmount() {
        return amount;
    }

    public int getCdtime() {
        return cdtime;
    }

    public int getClick_status() {
        return click_status;
    }

    public int getCredit() {
        return credit;
    }

    public int getCtype() {
        return ctype;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycle_read_num() {
        return cycle_read_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getVideo_times() {
        return video_times;
    }

    /**
     * Example: with action_count 3 and read_num 2, this call makes read_num 3 and isCanRead turns
     * false.
     */
    public void newsReaded() {
        read_num++;
    }

    /**
     * The strict comparison stops reading exactly at action_count, and an action_count of 0 gives
     * false from the start.
     */
    public boolean isCanRead() {
        return action_count > read_num;
    }

    /**
     * Only setCycle_read_num changes cycle_read_num, so newsReaded does not move this check. With
     * cycle 0 it is true immediately.
     */
    public boolean isCanShowVideo() {
        return cycle_read_num>=cycle;
    }

    /**
     * True while video_num is below video_times. Each videoReaded call uses up one, so video_times
     * 2 allows two calls before this returns false.
     */
    public boolean isCanLookVideo(){
        return video_times>video_num;
    }

    public void videoReaded() {
        video_num++;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setClick_status(int click_status) {
        this.click_status = click_status;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycle_read_num(int cycle_read_num) {
        this.cycle_read_num = cycle_read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public void setVideo_times(int video_times) {
        this.video_times = video_times;
    }
}
