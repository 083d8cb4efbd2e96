/*
 * Holds an amount and a long task_id with plain getters and setters and no other logic.
 */
package com.xq.qyad.bean.dt;

public class MTaskSuccess {

    private int amount;
    private long task_id;

    public int getAmount() {
        return amount;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }
}
