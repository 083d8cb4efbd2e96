package com.xq.qyad.bean.dt;

/**
 * Float-ball request: the ball type (1, 2 or 3) and the reward ad's eCPM ("" for a plain read).
 */
public class CTaskBall {

    private int type;
    private String ecpm;

    public CTaskBall(int type, String ecpm) {
        this.type = type;
        this.ecpm = ecpm;
    }
}
