package com.xq.qyad.bean.dt;

/**
 * Video task report: the task id and the reward ad's eCPM.
 */
public class CTaskBean {

    private long task_id;
    private String ecpm;

    public CTaskBean(long task_id, String ecpm) {
        this.task_id = task_id;
        this.ecpm = ecpm;
    }
}
