/*
 * Gson fills this idiom game state from the server's JSON and it has getters only, so every value
 * comes from deserialisation, and a field missing from an answer keeps its default of 0 or null.
 * words are the grid cells and answer_list the choices. After an answer, is_correct and logid
 * report the result.
 */
package com.xq.qyad.bean.dt;

import java.util.List;

/**
 * Idiom game state, and after an answer its grade and reward log id.
 */
public class MCCYData {

    private int status;
    private String msg;
    private List<String> answer_list;
    private int today_hits;
    private List<MCCYWords> words;
    private int idiom_id;
    /**
     * A long, matching the logid that CTaskRewardLogid sends with a game reward claim.
     */
    private long logid;
    private int is_correct;
    private String cy1;
    private String cy2;
    private String explain1;
    private String explain2;
    private String chu1;
    private String chu2;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getAnswer_list() {
        return answer_list;
    }

    public int getToday_hits() {
        return today_hits;
    }

    public List<MCCYWords> getWords() {
        return words;
    }

    public int getIdiom_id() {
        return idiom_id;
    }

    public long getLogid() {
        return logid;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public String getCy1() {
        return cy1;
    }

    public String getCy2() {
        return cy2;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public String getChu1() {
        return chu1;
    }

    public String getChu2() {
        return chu2;
    }
}
