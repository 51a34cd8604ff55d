/*
 * Holds a detailed record in the form Gson reads and writes. Each lower-case field carries
 * @SerializedName with a capitalised key, so the JSON key "TCID" fills tCID and serialising writes
 * "TCID" back. The getters and setters keep the capitalised names, so callers use getTCID and
 * getUID as in ReportBean, and get four extra values: AnTime, SucReason, DpID and DpHeader.
 */
package com.velredex.xrb.bean;

import com.google.gson.annotations.SerializedName;

public class ReportDetailBean {

    /**
     * The annotation fixes the key, so renaming this field leaves the JSON unchanged while editing
     * the annotation string changes it. If the key is absent from the input, the int stays 0 after
     * parsing.
     */
    @SerializedName("TCID")
    private int tCID;
    @SerializedName("UID")
    private int uID;
    @SerializedName("TUID")
    private int tUID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Status")
    private int status;
    @SerializedName("CType")
    private int cType;
    @SerializedName("OptTime")
    private String optTime;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("TaskID")
    private int taskID;
    @SerializedName("Header")
    private String header;
    @SerializedName("AnTime")
    private String anTime;
    @SerializedName("AnReason")
    private String anReason;
    @SerializedName("AnImage")
    private String anImage;
    @SerializedName("CImage")
    private String cImage;
    @SerializedName("SucReason")
    private String sucReason;
    /**
     * DpID and DpHeader have no annotation, so Gson uses the field names themselves as keys unless
     * the Gson instance is set up with another naming policy. DpID is a String here, unlike the
     * int IDs above.
     */
    private String DpID;
    private String DpHeader;

    public int getTCID() {
        return tCID;
    }

    public void setTCID(int tCID) {
        this.tCID = tCID;
    }

    public int getUID() {
        return uID;
    }

    public void setUID(int uID) {
        this.uID = uID;
    }

    public int getTUID() {
        return tUID;
    }

    public void setTUID(int tUID) {
        this.tUID = tUID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAnTime() {
        return anTime;
    }

    public void setAnTime(String anTime) {
        this.anTime = anTime;
    }

    public String getAnReason() {
        return anReason;
    }

    public void setAnReason(String anReason) {
        this.anReason = anReason;
    }

    public String getAnImage() {
        return anImage;
    }

    public void setAnImage(String anImage) {
        this.anImage = anImage;
    }

    public String getCImage() {
        return cImage;
    }

    public void setCImage(String cImage) {
        this.cImage = cImage;
    }

    public String getSucReason() {
        return sucReason;
    }

    public void setSucReason(String sucReason) {
        this.sucReason = sucReason;
    }

    public String getDpID() {
        return DpID;
    }

    /**
     * No this is needed because the parameter dpID differs in case from the field DpID.
     */
    public void setDpID(String dpID) {
        DpID = dpID;
    }

    public String getDpHeader() {
        return DpHeader;
    }

    public void setDpHeader(String dpHeader) {
        DpHeader = dpHeader;
    }
}
