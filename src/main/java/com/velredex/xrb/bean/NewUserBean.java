/*
 * Bundles five int values, the Strings SignCount, TCount and TMoney, and a tips message, all
 * behind plain accessors. The ints default to 0 when never set, and the Strings stay null, since
 * no getter here substitutes a default.
 */
package com.velredex.xrb.bean;

public class NewUserBean {

    private int NewShare;
    private int NewTask;
    private int NewTaskLast;
    /**
     * Status is a bare int, and no constants or checks here limit which values it may hold.
     */
    private int Status;

    private int NewTaskLast2;
    private int NewTaskLast3;
    /**
     * SignCount, TCount and TMoney are Strings, not numbers, so arithmetic on them needs parsing
     * by the caller. Check for null first, because Integer.parseInt and Double.parseDouble both
     * reject a null argument.
     */
    private String SignCount;
    private String TCount;
    private String TMoney;
    /**
     * This is the only field with a lower-case name, yet its accessors are still getTips and
     * setTips.
     */
    private String tips;

    public int getNewShare() {
        return NewShare;
    }

    public int getNewTask() {
        return NewTask;
    }

    public int getNewTaskLast() {
        return NewTaskLast;
    }

    public int getNewTaskLast2() {
        return NewTaskLast2;
    }

    public int getNewTaskLast3() {
        return NewTaskLast3;
    }

    public String getSignCount() {
        return SignCount;
    }

    public int getStatus() {
        return Status;
    }

    public String getTCount() {
        return TCount;
    }

    public String getTMoney() {
        return TMoney;
    }

    public String getTips() {
        return tips;
    }

    public void setNewShare(int NewShare) {
        this.NewShare = NewShare;
    }

    public void setNewTask(int NewTask) {
        this.NewTask = NewTask;
    }

    public void setNewTaskLast(int NewTaskLast) {
        this.NewTaskLast = NewTaskLast;
    }

    public void setNewTaskLast2(int newTaskLast2) {
        NewTaskLast2 = newTaskLast2;
    }

    public void setNewTaskLast3(int newTaskLast3) {
        NewTaskLast3 = newTaskLast3;
    }

    public void setSignCount(String signCount) {
        SignCount = signCount;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTCount(String TCount) {
        this.TCount = TCount;
    }

    public void setTMoney(String TMoney) {
        this.TMoney = TMoney;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
