/*
 * Holds one batch of withdrawal log entries: a HasMore flag, a LastID number and a list of Log
 * rows. Each row has an amount, a time string, integer platform and status codes, and a reason.
 * There are only pass-through getters and setters, so any meaning of the codes lives in the code
 * that reads them.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class WithdrawLogBean {

    /**
     * Defaults to false and LastID to 0 when never set.
     */
    private boolean HasMore;
    private int LastID;
    private List<Log> Logs;

    public boolean isHasMore() {
        return HasMore;
    }

    public int getLastID() {
        return LastID;
    }

    public List<Log> getLogs() {
        return Logs;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setLogs(List<Log> Logs) {
        this.Logs = Logs;
    }

    /**
     * Being static, a Log can be created with no WithdrawLogBean instance around it, for example
     * by a reflection-based parser filling the Logs list.
     */
    public static class Log {

        /**
         * A double, unlike the int amounts in the Vip beans, so fractional amounts are kept with
         * binary floating-point rounding.
         */
        private double Money;
        private String OptTime;
        /**
         * Platform and Status are raw integer codes; this class gives them no meaning.
         */
        private int Platform;
        /**
         * Stays null unless a reason was set.
         */
        private String Reason;
        private int Status;

        public double getMoney() {
            return Money;
        }

        public String getOptTime() {
            return OptTime;
        }

        public int getPlatform() {
            return Platform;
        }

        public String getReason() {
            return Reason;
        }

        public int getStatus() {
            return Status;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public void setPlatform(int Platform) {
            this.Platform = Platform;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
