/*
 * Holds a list of RedsBean records with a HasMore flag and a LastID value. The outer getters
 * return fields as stored, so getReds is null until set. RedsBean guards its three String getters
 * and returns an empty string in place of null. Its counts and identifiers are ints and TotalMoney
 * is a double, so all of them read 0 when never set.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class PackageBean {

    private boolean HasMore;
    private int LastID;
    private List<RedsBean> Reds;

    public int getLastID() {
        return LastID;
    }

    public List<RedsBean> getReds() {
        return Reds;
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

    public void setReds(List<RedsBean> Reds) {
        this.Reds = Reds;
    }

    /**
     * Only Header, Title and UnitPrice are null-guarded. Status, UID, LeftNums, TaskID and TRedID
     * are primitives and cannot be null.
     */
    public static class RedsBean {

        private String Header;
        private int Status;
        private String Title;
        private int UID;
        /**
         * UnitPrice is a String while TotalMoney is a double, so any calculation that combines
         * them, such as multiplying a unit price by LeftNums, has to parse UnitPrice first.
         */
        private String UnitPrice;
        private int LeftNums;
        private double TotalMoney;
        private int TaskID;
        private int TRedID;

        /**
         * Returning an empty string spares callers a null check, but it also hides whether the
         * value was never set or was set to an empty string.
         */
        public String getHeader() {
            return Header == null? "": Header;
        }

        public int getLeftNums() {
            return LeftNums;
        }

        public int getStatus() {
            return Status;
        }

        public int getTRedID() {
            return TRedID;
        }

        public int getTaskID() {
            return TaskID;
        }

        public String getTitle() {
            return Title == null? "": Title;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public int getUID() {
            return UID;
        }

        public String getUnitPrice() {
            return UnitPrice == null? "": UnitPrice;
        }

        public void setHeader(String header) {
            Header = header;
        }

        public void setLeftNums(int leftNums) {
            LeftNums = leftNums;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setTRedID(int TRedID) {
            this.TRedID = TRedID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }
    }
}
