/*
 * Holds a HasMore flag, a LastID number and a Records list of nested RecordsBean entries. The
 * getters hand back the stored list reference, so edits made through it change this object.
 */
package com.velredex.xrb.bean;

import java.util.List;

/**
 * 收藏实体类
 */
public class CollectBean {

    private boolean HasMore;
    private int LastID;
    private List<RecordsBean> Records;
    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public int getLastID() {
        return LastID;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * Static nested entry. Reward is a double; TaskID, TaskType and IsMPV are ints that read 0
     * until set; and Header, OptTime and Title are strings left null until set.
     */
    public static class RecordsBean {

        private String Header;
        private String OptTime;
        private double Reward;
        private int TaskID;
        private int TaskType;
        private String Title;
        private int IsMPV;

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public String getOptTime() {
            return OptTime;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public double getReward() {
            return Reward;
        }

        /**
         * The parameter name is lower-case, so the unqualified Reward on the left is the field and
         * reward is the argument; no this is needed.
         */
        public void setReward(double reward) {
            Reward = reward;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public int getTaskType() {
            return TaskType;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getIsMPV() {
            return IsMPV;
        }

        public void setIsMPV(int IsMPV) {
            this.IsMPV = IsMPV;
        }
    }
}
