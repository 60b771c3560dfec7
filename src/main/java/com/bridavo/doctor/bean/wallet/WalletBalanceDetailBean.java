/*
 * Holds a page of wallet records as groups, each with a time label and its own records, plus a
 * total count. Both list fields start as empty ArrayLists, so a fresh bean can be iterated at
 * once. total is a primitive int that reads 0 when never set.
 */
package com.bridavo.doctor.bean.wallet;

import java.util.ArrayList;
import java.util.List;

/** One page of wallet records, grouped by month; total counts the records of all pages. */
public class WalletBalanceDetailBean {
    private List<WalletBalanceGroup> list = new ArrayList<>();
    /**
     * total counts records, not groups, so a page holding two groups of 3 and 4 records adds 7
     * toward it, not 2.
     */
    private int total;

    public List<WalletBalanceGroup> getList() {
        return list;
    }

    /**
     * setList stores whatever it receives, null included, so the empty default lasts only until a
     * setter replaces it; the same holds for the group's setList.
     */
    public void setList(List<WalletBalanceGroup> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class WalletBalanceGroup {
        private String time;
        private List<WalletBalanceItem> list = new ArrayList<>();

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<WalletBalanceItem> getList() {
            return list;
        }

        public void setList(List<WalletBalanceItem> list) {
            this.list = list;
        }
    }

    public static class WalletBalanceItem {
        private String title;
        private String amount;
        private String createTime;
        /** Set by the screen on the first record of a group, whose header it shows. */
        private String groupTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGroupTime() {
            return groupTime;
        }

        public void setGroupTime(String groupTime) {
            this.groupTime = groupTime;
        }
    }
}
