package com.xq.qyad.bean.task;

/**
 * Ad event report: the reward scene and the action (1 reward verified, 2 click, 3 downloaded,
 * 4 installed).
 */
public class CAdreportReward {

    private int scene;
    private int type;

    public CAdreportReward(int scene, int type) {
        this.scene = scene;
        this.type = type;
    }
}
