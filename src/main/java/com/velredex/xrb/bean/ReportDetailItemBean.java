/*
 * Holds one entry that is built in code. The constructor sets the id, header, time, reason and
 * image list, and leaves isReport false until setReport is called.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class ReportDetailItemBean {
    /**
     * UID is a String here, while ReportBean and ReportDetailBean hold it as an int.
     */
    private String UID;
    private String Header;
    private String OptTime;
    private String Reason;
    private List<String> imgList;
    private boolean isReport;

    public ReportDetailItemBean(String UID, String header, String optTime, String reason, List<String> imgList) {
        this.UID = UID;
        Header = header;
        OptTime = optTime;
        Reason = reason;
        // The list is kept by reference, so later changes to the caller's list show through
        // getImgList.
        this.imgList = imgList;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getOptTime() {
        return OptTime;
    }

    public void setOptTime(String optTime) {
        OptTime = optTime;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }
}
