package com.xq.qyad.bean.dt;

/**
 * Graded quiz answer with its reward log id and the next question.
 */
public class MDatiAnsQuestion extends MDatiData {

    private long logid;
    private int is_correct;
    private String answer_title;
    private String true_answer;

    public long getLogid() {
        return logid;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public String getAnswer_title() {
        return answer_title;
    }

    public String getTrue_answer() {
        return true_answer;
    }
}
