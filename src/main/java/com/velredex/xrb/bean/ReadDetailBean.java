/*
 * Gathers the fields of one task record: identifiers and counts as ints, Reward as a double, and
 * the rest as Strings. Accessors store and return values unchanged, except getOrginLink, which
 * turns null into an empty string. Every other String getter can return null, and each int and the
 * double read 0 when never set.
 */
package com.velredex.xrb.bean;

public class ReadDetailBean {

    private int ExploreID;
    private String Desc;
    private String GradeName;
    private String Header;
    /**
     * LeftNums and LimitNums are independent ints. Nothing here ensures LeftNums stays
     * non-negative or stays at or below LimitNums.
     */
    private int LeftNums;
    private int LimitNums;
    private String NickName;
    private String OptTime;
    /**
     * Reward is a double, so format it for display to avoid printing binary rounding noise. For
     * example, String.format("%.2f", 0.1 + 0.2) gives 0.30.
     */
    private double Reward;
    private String ShareImg;
    private String ShareLink;
    /**
     * TaskType is an int with no constants or checks here, so any value passes, and callers decide
     * how to branch on it.
     */
    private int TaskID;
    private int TaskType;
    private String Title;
    private int UID;
    private String OrginLink;

    public String getDesc() {
        return Desc;
    }

    public int getExploreID() {
        return ExploreID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getHeader() {
        return Header;
    }

    public int getLeftNums() {
        return LeftNums;
    }

    public int getLimitNums() {
        return LimitNums;
    }

    public String getNickName() {
        return NickName;
    }

    public String getOptTime() {
        return OptTime;
    }

    /**
     * This is the only guarded getter in the class: a null link becomes an empty string, so
     * callers can test isEmpty() without a null check. getShareLink, by contrast, may still return
     * null.
     */
    public String getOrginLink() {
        return OrginLink == null? "": OrginLink;
    }

    public double getReward() {
        return Reward;
    }

    public String getShareImg() {
        return ShareImg;
    }

    public String getShareLink() {
        return ShareLink;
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

    public int getUID() {
        return UID;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setExploreID(int ExploreID) {
        this.ExploreID = ExploreID;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public void setLeftNums(int LeftNums) {
        this.LeftNums = LeftNums;
    }

    public void setLimitNums(int LimitNums) {
        this.LimitNums = LimitNums;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setOptTime(String OptTime) {
        this.OptTime = OptTime;
    }

    public void setOrginLink(String orginLink) {
        OrginLink = orginLink;
    }

    public void setReward(double Reward) {
        this.Reward = Reward;
    }

    public void setShareImg(String ShareImg) {
        this.ShareImg = ShareImg;
    }

    public void setShareLink(String ShareLink) {
        this.ShareLink = ShareLink;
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

    public void setUID(int UID) {
        this.UID = UID;
    }
}
