package com.xq.qyad.bean.task;

/**
 * Coins paid for a watched task video.
 */
public class MAdSuccess {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
