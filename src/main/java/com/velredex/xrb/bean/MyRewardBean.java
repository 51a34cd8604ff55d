/*
 * Holds a list of Reward records plus a HasMore flag, and guards its getters so callers receive
 * empty values in place of null.
 */
package com.velredex.xrb.bean;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBean {

    private boolean HasMore;
    private List<Reward> Record;

    /**
     * When Record is null, this builds a new empty list on every call, so anything added to the
     * result is lost. With Record null, getLogs().add(r) followed by getLogs().size() still gives
     * 0; call setLogs to attach a list that lasts.
     */
    public List<Reward> getLogs() {
        return Record == null? new ArrayList<>(): Record;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean hasMore) {
        HasMore = hasMore;
    }

    /**
     * The list is stored by reference, so later changes made through the caller's handle show up
     * in getLogs.
     */
    public void setLogs(List<Reward> logs) {
        Record = logs;
    }

    public static class Reward {

        private double Money;
        private String OptTime;
        private String Title;

        public double getMoney() {
            return Money;
        }

        /**
         * Title and OptTime map null to an empty string, but Money is a primitive and reads 0.0
         * when never set.
         */
        public String getOptTime() {
            return OptTime == null? "": OptTime;
        }

        public String getTitle() {
            return Title == null? "": Title;
        }

        public void setMoney(double money) {
            Money = money;
        }

        public void setOptTime(String optTime) {
            OptTime = optTime;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
