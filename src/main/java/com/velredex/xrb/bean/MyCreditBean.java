/*
 * Carries a list of log entries together with a HasMore flag and a LastID value, all stored
 * exactly as set. The Logs getter returns the stored reference, so it is null until setLogs is
 * called, and callers must check it before iterating.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class MyCreditBean {

    private boolean HasMore;
    private int LastID;
    private List<LogsBean> Logs;

    public int getLastID() {
        return LastID;
    }

    public List<LogsBean> getLogs() {
        return Logs;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setLogs(List<LogsBean> Logs) {
        this.Logs = Logs;
    }

    /**
     * Each entry keeps Money as a String and MoneyType as an int. Any arithmetic on the amount
     * means the caller parses it first, and an unset MoneyType reads as 0.
     */
    public static class LogsBean {

        private String Money;
        private int MoneyType;
        private String OptTime;
        private String Title;

        public String getMoney() {
            return Money;
        }

        public int getMoneyType() {
            return MoneyType;
        }

        public String getOptTime() {
            return OptTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public void setMoneyType(int MoneyType) {
            this.MoneyType = MoneyType;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
