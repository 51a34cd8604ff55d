/*
 * Holds a LastID number, a HasMore flag and two lists, Details and Explores. Both lists share the
 * nested DetailsBean element type, so code reading either list handles the same fields. The
 * getters return the stored lists, not copies.
 */
package com.velredex.xrb.bean;

import java.util.List;

/**
 * 任务浏览历史记录实体类
 */
public class BrowseLogBean {

    private int LastID;
    private boolean HasMore;
    private List<DetailsBean> Details;
    private List<DetailsBean> Explores;

    public int getLastID() {
        return LastID;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    /**
     * The boolean getter uses the is-prefix form, isHasMore, for a field named HasMore; it reads
     * false until set.
     */
    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public List<DetailsBean> getExplores() {
        return Explores;
    }

    public void setExplores(List<DetailsBean> explores) {
        Explores = explores;
    }

    /**
     * Static nested entry. Reward is a String here, while CollectBean and BrowseTaskBean keep
     * their reward and price values as doubles; OptTime is also held as text.
     */
    public static class DetailsBean {

        /**
         * IsMPV is an int rather than a boolean and reads 0 until set.
         */
        private int IsMPV;
        private int UID;
        private String Header;
        private String Title;
        private int TaskID;
        private String Reward;
        private String OptTime;

        public int getIsMPV() {
            return IsMPV;
        }

        public void setIsMPV(int IsMPV) {
            this.IsMPV = IsMPV;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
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

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getReward() {
            return Reward;
        }

        public void setReward(String Reward) {
            this.Reward = Reward;
        }

        public String getOptTime() {
            return OptTime;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }
    }
}
