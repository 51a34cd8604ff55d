/*
 * Holds nine values for one item: ints for the IDs, counts, interval and repeat flag, and Strings
 * for the title and the begin and end times. Each getter returns its field unchanged and each
 * setter stores its argument without checks, so an unset int reads 0 and an unset String reads
 * null.
 */
package com.velredex.xrb.bean;

public class RefreshInfoBean {
    private int TaskID;
    private int TFID;
    private String Title;
    private int FreshCount;
    /**
     * The begin and end times stay as text, and nothing here parses them or checks that the begin
     * time comes first.
     */
    private String BeginTime;
    private String EndTime;
    private int Interval;
    /**
     * IsRepeat is an int rather than a boolean, so any value is stored as given, not only 0 or 1.
     */
    private int IsRepeat;
    private int FinishCount;

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int TaskID) {
        this.TaskID = TaskID;
    }

    public int getTFID() {
        return TFID;
    }

    public void setTFID(int TFID) {
        this.TFID = TFID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getFreshCount() {
        return FreshCount;
    }

    public void setFreshCount(int FreshCount) {
        this.FreshCount = FreshCount;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getInterval() {
        return Interval;
    }

    public void setInterval(int Interval) {
        this.Interval = Interval;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(int IsRepeat) {
        this.IsRepeat = IsRepeat;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int FinishCount) {
        this.FinishCount = FinishCount;
    }
}
