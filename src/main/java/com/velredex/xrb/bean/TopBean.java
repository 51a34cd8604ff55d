/*
 * Holds a task's id, title and reward as a mutable record. It implements neither Serializable nor
 * Parcelable, so it cannot go into an Intent extra as is.
 */
package com.velredex.xrb.bean;

public class TopBean {

    private int TaskID;
    private String Title;
    private double Reward;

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

    public double getReward() {
        return Reward;
    }

    public void setReward(double Reward) {
        this.Reward = Reward;
    }
}
