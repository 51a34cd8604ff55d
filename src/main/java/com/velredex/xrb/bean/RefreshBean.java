/*
 * Holds a list of TasksBean entries under the name Sets, plus a LastID value, all stored and
 * returned as given, so getSets is null until setSets is called. Each TasksBean keeps int counters
 * and identifiers alongside a String Reward and a String Title.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class RefreshBean {

    private int LastID;
    private List<TasksBean> Sets;

    public int getLastID() {
        return LastID;
    }

    public List<TasksBean> getSets() {
        return Sets;
    }

    public void setLastID(int lastID) {
        LastID = lastID;
    }

    public void setSets(List<TasksBean> sets) {
        Sets = sets;
    }

    /**
     * This class shares its simple name with ReadTaskBean.TasksBean but has different fields, such
     * as a String Reward where that one uses a double. Code that uses both must qualify each with
     * its outer class.
     */
    public static class TasksBean {

        private int FinishCount;
        private int LeftNums;
        private int PVNum;
        /**
         * Reward is a String here, so numeric use needs parsing. Check for null first, since no
         * getter in this class substitutes a default.
         */
        private String Reward;
        /**
         * Status and the counts are ints with no range checks. FinishCount is not tied to LeftNums
         * or PVNum.
         */
        private int Status;
        private int TFID;
        private int TaskID;
        private String Title;

        public int getFinishCount() {
            return FinishCount;
        }

        public int getLeftNums() {
            return LeftNums;
        }

        public int getPVNum() {
            return PVNum;
        }

        public String getReward() {
            return Reward;
        }

        public int getStatus() {
            return Status;
        }

        public int getTFID() {
            return TFID;
        }

        public int getTaskID() {
            return TaskID;
        }

        public String getTitle() {
            return Title;
        }

        public void setFinishCount(int finishCount) {
            FinishCount = finishCount;
        }

        public void setLeftNums(int leftNums) {
            LeftNums = leftNums;
        }

        public void setPVNum(int PVNum) {
            this.PVNum = PVNum;
        }

        public void setReward(String reward) {
            Reward = reward;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public void setTFID(int TFID) {
            this.TFID = TFID;
        }

        public void setTaskID(int taskID) {
            TaskID = taskID;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
