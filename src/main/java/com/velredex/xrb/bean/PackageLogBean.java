/*
 * Groups one RedInfosBean summary with a list of DetailsBean rows, plus a LastID value and a
 * HasMore flag. The outer getters return fields as stored, so getRedInfos and getDetails are null
 * until set. RedInfosBean pairs a count and an amount for both its left and total figures.
 * DetailsBean holds per-row values, and only its OptTime getter is null-guarded.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class PackageLogBean {

    private int LastID;
    private boolean HasMore;
    private RedInfosBean RedInfos;
    private List<DetailsBean> Details;

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public int getLastID() {
        return LastID;
    }

    public RedInfosBean getRedInfos() {
        return RedInfos;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setRedInfos(RedInfosBean RedInfos) {
        this.RedInfos = RedInfos;
    }

    /**
     * getHeader returns the raw field and may be null, while getOptTime maps null to an empty
     * string. Callers that render Header must check it themselves.
     */
    public static class DetailsBean {

        private int DetailID;
        private String Header;
        private double Money;
        private int UID;
        private String OptTime;

        public int getDetailID() {
            return DetailID;
        }

        public String getHeader() {
            return Header;
        }

        public double getMoney() {
            return Money;
        }

        public String getOptTime() {
            return OptTime == null? "": OptTime;
        }

        public int getUID() {
            return UID;
        }

        public void setDetailID(int DetailID) {
            this.DetailID = DetailID;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public void setOptTime(String optTime) {
            OptTime = optTime;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }

    /**
     * Fields here use lower-case names, and the accessor names follow them, as in getLeftnums and
     * getTotalmoney. Nothing ties leftnums to totalnums or leftmoney to totalmoney, so a left
     * value larger than its total is stored as given.
     */
    public static class RedInfosBean {

        private int leftnums;
        /**
         * Amounts are doubles, so a difference such as totalmoney - leftmoney can show rounding
         * noise. For example, 1.0 - 0.9 gives 0.09999999999999998.
         */
        private double leftmoney;
        private int totalnums;
        private double totalmoney;

        public double getLeftmoney() {
            return leftmoney;
        }

        public int getLeftnums() {
            return leftnums;
        }

        public double getTotalmoney() {
            return totalmoney;
        }

        public int getTotalnums() {
            return totalnums;
        }

        public void setLeftmoney(double leftmoney) {
            this.leftmoney = leftmoney;
        }

        public void setLeftnums(int leftnums) {
            this.leftnums = leftnums;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public void setTotalnums(int totalnums) {
            this.totalnums = totalnums;
        }
    }
}
