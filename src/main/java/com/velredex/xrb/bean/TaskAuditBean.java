/*
 * Holds one record with its status, ids, texts and a list of steps, where each step implements
 * MultiItemEntity from the com.chad.library adapter library. A multi-item adapter from that
 * library asks each StepsBean for getItemType and picks a layout from the int it returns. That int
 * comes from the type field set through setType. getReward turns null into an empty string, and
 * the other getters return their fields as stored.
 */
package com.velredex.xrb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskAuditBean {
    private int Status;
    private int TaskID;
    private String Header;
    private String Title;
    private String Reward;
    private int UID;
    private String ReportTime;
    private String FirstTime;
    private List<StepsBean> Steps;
    private String SubmitTime;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int TaskID) {
        this.TaskID = TaskID;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getReward() {
        return (Reward == null) ? "" : Reward;
    }

    public void setReward(String Reward) {
        this.Reward = Reward;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String ReportTime) {
        this.ReportTime = ReportTime;
    }

    public String getFirstTime() {
        return FirstTime;
    }

    public void setFirstTime(String firstTime) {
        FirstTime = firstTime;
    }

    public List<StepsBean> getSteps() {
        return Steps;
    }

    public void setSteps(List<StepsBean> Steps) {
        this.Steps = Steps;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String SubmitTime) {
        this.SubmitTime = SubmitTime;
    }

    /**
     * The item type is not derived from SType or any other field. The type field stays 0 unless
     * setType is called, so the adapter looks up the layout for type 0.
     */
    public static class StepsBean implements MultiItemEntity {
        private String SType;
        /**
         * The annotation makes Gson read and write the key "Title" through TitleX, so getTitleX
         * returns that value.
         */
        @SerializedName("Title")
        private String TitleX;
        private String Content;
        private int type;

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public String getTitleX() {
            return TitleX;
        }

        public void setTitleX(String TitleX) {
            this.TitleX = TitleX;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Supplies the int the multi-item adapter uses to choose this step's view type. There is
         * no matching getType.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
