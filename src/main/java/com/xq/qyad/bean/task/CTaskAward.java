package com.xq.qyad.bean.task;

/**
 * Claim of the award task's reward.
 */
public class CTaskAward {

    private String user_task_id;

    public CTaskAward(String user_task_id) {
        this.user_task_id = user_task_id;
    }
}
