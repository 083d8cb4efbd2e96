package com.xq.qyad.bean.dt;

/**
 * Task reward claim: a task with its new status, or a game reward with its log id and eCPM.
 * Unset fields are null and left out of the JSON.
 */
public class CTaskRewardLogid {

    private Long task_id;
    private Integer status;
    private Long logid;
    private String ecpm;

    public CTaskRewardLogid(long task_id, int status) {
        this.task_id = task_id;
        this.status = status;
    }

    public CTaskRewardLogid(long task_id, long logid, String ecpm) {
        this.task_id = task_id;
        this.logid = logid;
        this.ecpm = ecpm;
    }
}
