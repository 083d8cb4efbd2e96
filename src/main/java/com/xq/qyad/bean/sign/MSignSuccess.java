package com.xq.qyad.bean.sign;

/**
 * Coins paid for today's sign-in.
 */
public class MSignSuccess {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
