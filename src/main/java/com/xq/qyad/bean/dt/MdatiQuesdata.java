/*
 * Gson fills this read-only holder from the server's JSON; question is the prompt and ask1 and
 * ask2 are its two answer texts, and an unset field stays null or 0.
 */
package com.xq.qyad.bean.dt;

/**
 * One quiz question with its two answers.
 */
public class MdatiQuesdata {

    private String question;
    private String ask1;
    private String ask2;
    private int itemid;

    public String getQuestion() {
        return question;
    }

    public String getAsk1() {
        return ask1;
    }

    public String getAsk2() {
        return ask2;
    }

    public int getItemid() {
        return itemid;
    }
}
