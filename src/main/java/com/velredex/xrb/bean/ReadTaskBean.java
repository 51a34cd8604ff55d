/*
 * Holds a list of TasksBean entries and a LastID value, both stored as given, so getTasks returns
 * null until setTasks is called. Each TasksBean keeps int identifiers, counts and flags, a double
 * Reward, and String Header and Title. None of these fields is null-guarded.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class ReadTaskBean {

    private int LastID;
    private List<TasksBean> Tasks;

    public int getLastID() {
        return LastID;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * RefreshBean.TasksBean has the same simple name but different fields, so code that imports
     * both must qualify each with its outer class.
     */
    public static class TasksBean {

        /**
         * IsGet is an int rather than a boolean, so callers compare it with specific values. An
         * entry never set reads 0, and nothing here limits which values it may hold.
         */
        private int IsGet;
        private int LeftNums;
        private String Header;
        private double Reward;
        private int TaskID;
        private int TaskType;
        private String Title;

        public int getIsGet() {
            return IsGet;
        }

        public void setIsGet(int isGet) {
            IsGet = isGet;
        }

        public String getHeader() {
            return Header;
        }

        public int getLeftNums() {
            return LeftNums;
        }

        public double getReward() {
            return Reward;
        }

        public int getTaskID() {
            return TaskID;
        }

        public int getTaskType() {
            return TaskType;
        }

        public String getTitle() {
            return Title;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setLeftNums(int LeftNums) {
            this.LeftNums = LeftNums;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
