/*
 * Pairs an amount with a nested lx_task object, which is itself a plain set of ids and int codes.
 */
package com.xq.qyad.bean.dt;

public class MTaskLXSuccess {

    private int amount;
    private MTaskLXTask lx_task;

    public int getAmount() {
        return amount;
    }

    /**
     * Null until setLx_task is called.
     */
    public MTaskLXTask getLx_task() {
        return lx_task;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLx_task(MTaskLXTask lx_task) {
        this.lx_task = lx_task;
    }

    /**
     * A non-static inner class, so creating one in Java needs an enclosing instance, as in
     * outer.new MTaskLXTask().
     */
    public class MTaskLXTask {

        /**
         * taskid and logid are long, while ad and type are int.
         */
        private long taskid;
        private long logid;
        private int ad;
        private int type;

        public int getAd() {
            return ad;
        }

        public long getLogid() {
            return logid;
        }

        public long getTaskid() {
            return taskid;
        }

        public int getType() {
            return type;
        }

        public void setAd(int ad) {
            this.ad = ad;
        }

        public void setLogid(long logid) {
            this.logid = logid;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
