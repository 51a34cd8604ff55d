/*
 * Maps a bidding-detail JSON object: an edit value, a rank, a smallest price and a tips string,
 * plus two lists, MyTask and BTask, whose elements are the nested TaskBean. Gson's @SerializedName
 * ties each field to its capitalised JSON key. Fields without the annotation (Rank here, and Viper
 * and IsEdit in TaskBean) bind by their own names, which already match. Inside this class, the
 * List<TaskBean> fields resolve to the nested TaskBean, not to the package-level TaskBean that
 * other beans use through TaskBean.TasksBean.
 */
package com.velredex.xrb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 竞标详情实体类
 */
public class BiddingInfoBean {

    /**
     * Read from the key IsEdit as an int, so it reads 0 when absent; each nested TaskBean carries
     * its own IsEdit as well.
     */
    @SerializedName("IsEdit")
    private int isEdit;
    @SerializedName("MyTask")
    private List<TaskBean> myTask;
    private int Rank;
    @SerializedName("SmallPrice")
    private int smallPrice;
    @SerializedName("ShowTips")
    private String showTips;
    @SerializedName("BTask")
    private List<TaskBean> bTask;

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public List<TaskBean> getMyTask() {
        return myTask;
    }

    public void setMyTask(List<TaskBean> myTask) {
        this.myTask = myTask;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public int getSmallPrice() {
        return smallPrice;
    }

    public void setSmallPrice(int smallPrice) {
        this.smallPrice = smallPrice;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public List<TaskBean> getbTask() {
        return bTask;
    }

    public void setbTask(List<TaskBean> bTask) {
        this.bTask = bTask;
    }

    /**
     * Static nested row type used by both MyTask and BTask. Int fields such as Price, Rank, BID
     * and TaskID read 0 when their key is absent, and string fields read null.
     */
    public static class TaskBean {

        @SerializedName("TypeName")
        private String TypeName;
        @SerializedName("Price")
        private int Price;
        @SerializedName("Title")
        private String Title;
        @SerializedName("IsMPV")
        private int IsMPV;
        @SerializedName("UID")
        private int UID;
        @SerializedName("Header")
        private String Header;
        /**
         * Viper and IsEdit have no annotation and bind by field name, like Rank in the outer
         * class.
         */
        private int Viper;
        @SerializedName("BID")
        private int BID;
        private int IsEdit;
        @SerializedName("Rank")
        private int Rank;
        @SerializedName("PName")
        private String PName;
        @SerializedName("TaskID")
        private int TaskID;
        /**
         * Kept as a string, not parsed into a date type, so its format is whatever the JSON
         * supplies.
         */
        @SerializedName("ShowTime")
        private String ShowTime;//展示时间

        public String getShowTime() {
            return ShowTime;
        }

        public void setShowTime(String showTime) {
            ShowTime = showTime;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getIsMPV() {
            return IsMPV;
        }

        public void setIsMPV(int IsMPV) {
            this.IsMPV = IsMPV;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public int getViper() {
            return Viper;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }

        public int getBID() {
            return BID;
        }

        public void setBID(int BID) {
            this.BID = BID;
        }

        public int getIsEdit() {
            return IsEdit;
        }

        public void setIsEdit(int IsEdit) {
            this.IsEdit = IsEdit;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }
    }
}
