/*
 * Holds four counts, each kept as a String rather than a number. The getters return them
 * unchanged, so a caller doing arithmetic must parse them and handle null or non-numeric text.
 */
package com.velredex.xrb.bean;

/**
 * 审核日志数量实体类
 */
public class TaskAuditLogNumBean {

    private String ReportNums;
    private String WaitNums;
    private String UnPassNums;
    private String PassNums;

    public String getReportNums() {
        return ReportNums;
    }

    public void setReportNums(String ReportNums) {
        this.ReportNums = ReportNums;
    }

    public String getWaitNums() {
        return WaitNums;
    }

    public void setWaitNums(String WaitNums) {
        this.WaitNums = WaitNums;
    }

    public String getUnPassNums() {
        return UnPassNums;
    }

    public void setUnPassNums(String UnPassNums) {
        this.UnPassNums = UnPassNums;
    }

    public String getPassNums() {
        return PassNums;
    }

    public void setPassNums(String PassNums) {
        this.PassNums = PassNums;
    }
}
