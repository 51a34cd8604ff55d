/*
 * Holds one page of managed task rows, together with a HasMore flag and a LastID integer, where
 * each row carries status, counts, link, reason and reward text. Three of the row's string getters
 * replace null with an empty string, so callers can use those results without a null check. The
 * other string getters return the field as stored.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class TaskManageBean {

        /**
         * False and 0 until set; the class never updates them from the list itself.
         */
        private boolean HasMore;
        private int LastID;
        private List<TasksBean> Tasks;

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

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * Unrelated to TaskBean.TasksBean despite the same simple name: it is not Parcelable, and it
     * keeps Reward as a String rather than a double.
     */
    public static class TasksBean {

        private int CheckStatus;
        private String ChkTime;
        private int IngNum;
        private int LeftNum;
        private String Link;
        private int PVNum;
        private String Reason;
        private String Reward;
        private int Status;
        private int TaskID;
        private int TaskType;
        private String Title;
        private int WaitChkNum;
        /**
         * Defaults to false until one of its two setters is called.
         */
        private boolean IsCredit;

        public int getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(int CheckStatus) {
            this.CheckStatus = CheckStatus;
        }

        public String getChkTime() {
            // Null becomes "" here, so a row without a check time still yields a usable string;
            // the field itself stays null.
            if (ChkTime == null) {
                return "";
            }
            return ChkTime;
        }

        public void setChkTime(String chkTime) {
            ChkTime = chkTime;
        }


        public int getIngNum() {
            return IngNum;
        }


        /**
         * setCredit and setIsCredit both write IsCredit, and isCredit and isIsCredit both read it,
         * so either pair works and the last write wins.
         */
        public void setCredit(boolean credit) {
            IsCredit = credit;
        }

        public void setIngNum(int ingNum) {
            IngNum = ingNum;
        }

        public int getLeftNum() {
            return LeftNum;
        }

        public void setLeftNum(int LeftNum) {
            this.LeftNum = LeftNum;
        }

        public String getLink() {
            // Same null-to-empty rule as getChkTime.
            if (Link==null){
                return "";
            }
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public int getPVNum() {
            return PVNum;
        }

        public void setPVNum(int PVNum) {
            this.PVNum = PVNum;
        }

        public String getReason() {
            // Same null-to-empty rule as getChkTime and getLink.
            if (Reason==null){
                return "";
            }
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        /**
         * No null substitution here or in getTitle, so both can return null.
         */
        public String getReward() {
            return Reward;
        }

        public void setReward(String Reward) {
            this.Reward = Reward;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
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

        public void setTaskType(int taskType) {
            TaskType = taskType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getWaitChkNum() {
            return WaitChkNum;
        }

        public void setWaitChkNum(int WaitChkNum) {
            this.WaitChkNum = WaitChkNum;
        }

        public boolean isIsCredit() {
            return IsCredit;
        }

        public boolean isCredit() {
            return IsCredit;
        }

        public void setIsCredit(boolean IsCredit) {
            this.IsCredit = IsCredit;
        }
    }
}
