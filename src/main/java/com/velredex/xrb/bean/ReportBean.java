/*
 * Holds thirteen values for one record: int IDs, int status and type codes, and Strings for the
 * title, reason, time, header and image values. ReportDetailBean in this package carries the same
 * thirteen names through @SerializedName and adds AnTime, SucReason, DpID and DpHeader.
 */
package com.velredex.xrb.bean;

public class ReportBean {

    private int TCID;
    /**
     * Status and CType are plain int codes, and nothing here limits or explains their values.
     */
    private int Status;
    private String OptTime;
    private String Title;
    private String Reason;
    private int UID;
    private int TUID;
    private int TaskID;
    /**
     * No getter in this class substitutes a default, so any String field that was never set,
     * including both image values, reads back as null.
     */
    private String CImage;
    private String Header;
    private int CType;
    private String AnImage;
    private String AnReason;

    public int getTCID() {
        return TCID;
    }

    public void setTCID(int TCID) {
        this.TCID = TCID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getOptTime() {
        return OptTime;
    }

    public void setOptTime(String OptTime) {
        this.OptTime = OptTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getTUID() {
        return TUID;
    }

    public void setTUID(int TUID) {
        this.TUID = TUID;
    }

    public int getTaskID() {
        return TaskID;
    }

    /**
     * The parameter is the lower-case taskID, so the unqualified TaskID on the left names the
     * field. If the parameter were renamed to TaskID, this line would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public String getCImage() {
        return CImage;
    }

    public void setCImage(String CImage) {
        this.CImage = CImage;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public int getCType() {
        return CType;
    }

    public void setCType(int CType) {
        this.CType = CType;
    }

    public String getAnImage() {
        return AnImage;
    }

    public void setAnImage(String AnImage) {
        this.AnImage = AnImage;
    }

    public String getAnReason() {
        return AnReason;
    }

    public void setAnReason(String AnReason) {
        this.AnReason = AnReason;
    }
}
