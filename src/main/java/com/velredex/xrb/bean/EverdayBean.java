/*
 * Holds a task summary made of two integer totals and a list of task entries, each with its ID,
 * title, status, a reward and two requirement thresholds. No getter substitutes a default, so
 * getTasks() and getTitle() can return null, while numeric fields read 0 when unset.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class EverdayBean {

    private int TaskCount;
    private int PriceCount;
    private List<TasksBean> Tasks;

    public int getTaskCount() {
        return TaskCount;
    }

    public int getPriceCount() {
        return PriceCount;
    }

    /**
     * Returns the stored list itself, possibly null, so changes made through it change this bean.
     */
    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTaskCount(int TaskCount) {
        this.TaskCount = TaskCount;
    }

    public void setPriceCount(int PriceCount) {
        this.PriceCount = PriceCount;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    public static class TasksBean {

        private int RequirePrice;
        private int RequireCount;
        private String Title;
        private int TaskID;
        /**
         * Reward is a double, unlike the int requirement fields, so it can hold a fraction such as
         * 0.5 that an int cast would truncate to 0.
         */
        private double Reward;
        private int Status;

        public int getRequirePrice() {
            return RequirePrice;
        }

        public int getRequireCount() {
            return RequireCount;
        }

        public String getTitle() {
            return Title;
        }

        public int getTaskID() {
            return TaskID;
        }

        public double getReward() {
            return Reward;
        }

        public int getStatus() {
            return Status;
        }

        public void setRequirePrice(int RequirePrice) {
            this.RequirePrice = RequirePrice;
        }

        public void setRequireCount(int RequireCount) {
            this.RequireCount = RequireCount;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
