package com.xq.qyad.bean.dt;

/**
 * Answer to a game reward claim: {status, data:{award}}.
 */
public class MTaskRewardLogid {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int award;

        public int getAward() {
            return award;
        }
    }
}
