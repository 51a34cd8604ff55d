/*
 * Holds one page of task records with a HasMore flag. Each record carries check and submit times,
 * reason text and image, complaint and comment markers, a reward and a status. Unlike
 * TaskManageBean it has no LastID. Its row getters return every string as stored, so any of them
 * can be null.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class TaskMineBean {

    /**
     * False until setHasMore is called; the class does not derive it from the size of the list.
     */
    private boolean HasMore;
    /**
     * Null until set; getTasks returns this same reference rather than a copy.
     */
    private List<TasksBean> Tasks;

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * A third type named TasksBean, distinct from the ones in TaskBean and TaskManageBean, and not
     * Parcelable.
     */
    public static class TasksBean {

        private String ChkTime;
        private int ComplainUID;
        private String Header;
        private int IsComment;
        private int IsComplain;
        private String MaxCheckTime;
        private String MaxSubTime;
        private String Reason;
        private String ReasonImg;
        private int RedStatus;
        /**
         * A double, as in TaskBean.TasksBean, while TaskManageBean.TasksBean stores Reward as a
         * String.
         */
        private double Reward;
        private int Status;
        private int TRedID;
        private int TUID;
        private int TaskID;
        private String Title;
        /**
         * An int here, whereas TaskBean.TasksBean stores UID as a String, so comparing the two
         * needs a conversion.
         */
        private int UID;
        private int Viper;

        /**
         * Returns null when the value was never set; there is no empty-string fallback like the
         * one in TaskManageBean.TasksBean.
         */
        public String getChkTime() {
            return ChkTime;
        }

        public void setChkTime(String ChkTime) {
            this.ChkTime = ChkTime;
        }

        public int getComplainUID() {
            return ComplainUID;
        }

        public void setComplainUID(int ComplainUID) {
            this.ComplainUID = ComplainUID;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public int getIsComment() {
            return IsComment;
        }

        public void setIsComment(int IsComment) {
            this.IsComment = IsComment;
        }

        public int getIsComplain() {
            return IsComplain;
        }

        public void setIsComplain(int IsComplain) {
            this.IsComplain = IsComplain;
        }

        public String getMaxCheckTime() {
            return MaxCheckTime;
        }

        public void setMaxCheckTime(String MaxCheckTime) {
            this.MaxCheckTime = MaxCheckTime;
        }

        public String getMaxSubTime() {
            return MaxSubTime;
        }

        public void setMaxSubTime(String MaxSubTime) {
            this.MaxSubTime = MaxSubTime;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getReasonImg() {
            return ReasonImg;
        }

        public void setReasonImg(String ReasonImg) {
            this.ReasonImg = ReasonImg;
        }

        public int getRedStatus() {
            return RedStatus;
        }

        public void setRedStatus(int redStatus) {
            RedStatus = redStatus;
        }

        public double getReward() {
            return Reward;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getTRedID() {
            return TRedID;
        }

        public void setTRedID(int TRedID) {
            this.TRedID = TRedID;
        }

        public int getTUID() {
            return TUID;
        }

        public void setTUID(int TUID) {
            this.TUID = TUID;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public int getViper() {
            return Viper;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }
    }
}
