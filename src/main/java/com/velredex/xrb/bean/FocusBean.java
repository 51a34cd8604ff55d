/*
 * Holds one user profile snapshot: identity (UID, header image, grade and grade name), a follow
 * flag and timestamp, and a set of integer counters and scores. It is a plain mutable holder with
 * no validation or defaults, so strings read null and numbers read 0 when unset. The follow flag
 * is exposed through two accessor pairs that share one field.
 */
package com.velredex.xrb.bean;

public class FocusBean {

    private int CJNums;
    private int FansNums;
    private int Grade;
    private String GradeName;
    private String Header;
    /**
     * Both isIsFocus()/setIsFocus() and isFocus()/setFocus() read and write this one field, so a
     * write through either pair is seen by both getters.
     */
    private boolean IsFocus;
    private String OptTime;
    private int TSNums;
    private int TS2Nums;
    /**
     * Stored as an int here, whereas DarkRoomBean keeps its UID as a String, so moving a value
     * between the two needs Integer.parseInt or String.valueOf.
     */
    private int UID;
    private int Credit;
    private int JDNums;
    private int TaskNums;
    private int FocusNums;
    private int CreditNext;
    private int Viper;
    /**
     * A string rather than a number, so arithmetic on it needs parsing first, and the caller must
     * handle a null value.
     */
    private String CommentRate;
    private int VerifyStatus;

    public String getCommentRate() {
        return CommentRate;
    }

    public void setCommentRate(String commentRate) {
        CommentRate = commentRate;
    }

    public int getCreditNext() {
        return CreditNext;
    }

    public void setCreditNext(int creditNext) {
        CreditNext = creditNext;
    }

    public int getFocusNums() {
        return FocusNums;
    }

    public void setFocusNums(int focusNums) {
        FocusNums = focusNums;
    }

    public int getTaskNums() {
        return TaskNums;
    }

    public void setTaskNums(int taskNums) {
        TaskNums = taskNums;
    }

    public int getJDNums() {
        return JDNums;
    }

    public void setJDNums(int JDNums) {
        this.JDNums = JDNums;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int Credit) {
        this.Credit = Credit;
    }

    public int getCJNums() {
        return CJNums;
    }

    public int getFansNums() {
        return FansNums;
    }

    public int getViper() {
        return Viper;
    }

    public void setViper(int viper) {
        Viper = viper;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    /**
     * Returns the same field as isFocus() below.
     */
    public boolean isIsFocus() {
        return IsFocus;
    }

    public String getOptTime() {
        return OptTime;
    }

    public int getTSNums() {
        return TSNums;
    }

    public int getTS2Nums() {
        return TS2Nums;
    }

    public int getUID() {
        return UID;
    }

    public void setCJNums(int CJNums) {
        this.CJNums = CJNums;
    }

    public void setFansNums(int FansNums) {
        this.FansNums = FansNums;
    }

    public void setIsFocus(boolean IsFocus) {
        this.IsFocus = IsFocus;
    }

    public void setOptTime(String OptTime) {
        this.OptTime = OptTime;
    }

    public void setTSNums(int TSNums) {
        this.TSNums = TSNums;
    }

    public void setTS2Nums(int TS2Nums) {
        this.TS2Nums = TS2Nums;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public boolean isFocus() {
        return IsFocus;
    }

    public void setFocus(boolean focus) {
        IsFocus = focus;
    }
}
