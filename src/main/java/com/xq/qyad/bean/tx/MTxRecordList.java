/*
 * Gson fills this from one page of withdraw history. data holds the rows, and each MTxItem carries
 * its time as the server's string, its amount as an int and its own status.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

/**
 * One page of withdraw records.
 */
public class MTxRecordList {

    private int status;
    private List<MTxItem> data;

    public int getStatus() {
        return status;
    }

    public List<MTxItem> getData() {
        return data;
    }

    public static class MTxItem {
        private String addtime;
        private int amount;
        private int status;

        public String getAddtime() {
            return addtime;
        }

        public int getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
