package com.xq.qyad.bean.dt;

/**
 * Quiz state: the current question, answers so far, attempts left and the next number.
 */
public class MDatiData {

    private int status;
    private MdatiQuesdata quesdata;
    private int realnum;
    private int synum;
    private int next;

    public int getStatus() {
        return status;
    }

    public MdatiQuesdata getQuesdata() {
        return quesdata;
    }

    public int getRealnum() {
        return realnum;
    }

    public int getSynum() {
        return synum;
    }

    public int getNext() {
        return next;
    }
}
