/*
 * Holds a LastID number, a HasMore flag and an Explores list of nested ExploresBean entries. The
 * plain getters and setters store and return the list reference as given.
 */
package com.velredex.xrb.bean;

import java.util.List;

/**
 * 任务历史实体类
 */
public class BrowseTaskBean {

    private int LastID;
    private boolean HasMore;
    private List<ExploresBean> Explores;

    public int getLastID() {
        return LastID;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public List<ExploresBean> getExplores() {
        return Explores;
    }

    public void setExplores(List<ExploresBean> Explores) {
        this.Explores = Explores;
    }

    /**
     * Static nested entry; MPrice is its only floating-point field, while ExploreID, TaskID,
     * MLeftNums and IsGet are ints that read 0 when unset.
     */
    public static class ExploresBean {

        /**
         * As a double, MPrice keeps fractional values like 0.5, but sums of such values can pick
         * up binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double MPrice;
        private int TaskID;
        private String OptTime;
        private int ExploreID;
        private int MLeftNums;
        private String Header;
        private String Title;
        private int IsGet;

        public double getMPrice() {
            return MPrice;
        }

        public void setMPrice(double MPrice) {
            this.MPrice = MPrice;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getOptTime() {
            return OptTime;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public int getExploreID() {
            return ExploreID;
        }

        public void setExploreID(int ExploreID) {
            this.ExploreID = ExploreID;
        }

        public int getMLeftNums() {
            return MLeftNums;
        }

        public void setMLeftNums(int MLeftNums) {
            this.MLeftNums = MLeftNums;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getIsGet() {
            return IsGet;
        }

        public void setIsGet(int IsGet) {
            this.IsGet = IsGet;
        }
    }
}
