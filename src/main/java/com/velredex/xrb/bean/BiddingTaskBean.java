/*
 * Maps a JSON object with a ShowTips string and a BTask list whose elements are
 * TaskBean.TasksBean. It also declares a nested BTaskBean, which Gson fills through
 * @SerializedName keys and which implements Parcelable so it can travel inside an Intent or
 * Bundle. Parcelling is done field by field: writeToParcel and the Parcel constructor walk the
 * same fifteen fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.velredex.xrb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 竞标任务实体类
 */
public class BiddingTaskBean {

    @SerializedName("ShowTips")
    private String showTips;
    @SerializedName("BTask")
    private List<TaskBean.TasksBean> bTask;

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public List<TaskBean.TasksBean> getbTask() {
        return bTask;
    }

    public void setbTask(List<TaskBean.TasksBean> bTask) {
        this.bTask = bTask;
    }

    /**
     * Static nested, so its CREATOR can be a static field and instances need no outer object;
     * every one of its fifteen fields is written to the parcel and read back from it.
     */
    public static class BTaskBean implements Parcelable {

        @SerializedName("TypeName")
        private String typeName;
        @SerializedName("Price")
        private int price;
        @SerializedName("CheckNums")
        private int checkNums;
        @SerializedName("LeftNums")
        private int leftNums;
        @SerializedName("Title")
        private String title;
        @SerializedName("IsRed")
        private int isRed;
        @SerializedName("IsMPV")
        private int isMPV;
        @SerializedName("Header")
        private String header;
        @SerializedName("Viper")
        private int viper;
        @SerializedName("OptTime")
        private String optTime;
        @SerializedName("Credit")
        private int credit;
        @SerializedName("PName")
        private String pName;
        @SerializedName("TaskID")
        private int taskID;
        @SerializedName("TypeID")
        private int typeID;
        /**
         * reward is the only double; it is written last with writeDouble and must stay last on the
         * reading side too.
         */
        @SerializedName("Reward")
        private double reward;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCheckNums() {
            return checkNums;
        }

        public void setCheckNums(int checkNums) {
            this.checkNums = checkNums;
        }

        public int getLeftNums() {
            return leftNums;
        }

        public void setLeftNums(int leftNums) {
            this.leftNums = leftNums;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public int getIsMPV() {
            return isMPV;
        }

        public void setIsMPV(int isMPV) {
            this.isMPV = isMPV;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public int getViper() {
            return viper;
        }

        public void setViper(int viper) {
            this.viper = viper;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public int getTaskID() {
            return taskID;
        }

        public void setTaskID(int taskID) {
            this.taskID = taskID;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }

        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }


        /**
         * Reads back in writeToParcel's exact order: price, checkNums, leftNums, isRed and isMPV
         * as ints, then optTime and typeName as strings, and so on to reward. A Parcel has no
         * field names, so swapping two reads of the same type silently exchanges their values, and
         * reading a wrong type shifts every later read.
         */
        protected BTaskBean(Parcel in) {
            price = in.readInt();
            checkNums = in.readInt();
            leftNums = in.readInt();
            isRed = in.readInt();
            isMPV = in.readInt();
            optTime = in.readString();
            typeName = in.readString();
            typeID = in.readInt();
            pName = in.readString();
            header = in.readString();
            viper = in.readInt();
            credit = in.readInt();
            taskID = in.readInt();
            title = in.readString();
            reward = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract for BTaskBean(Parcel): adding a field means inserting the
            // write here and the matching read there at the same position.
            dest.writeInt(price);
            dest.writeInt(checkNums);
            dest.writeInt(leftNums);
            dest.writeInt(isRed);
            dest.writeInt(isMPV);
            dest.writeString(optTime);
            dest.writeString(typeName);
            dest.writeInt(typeID);
            dest.writeString(pName);
            dest.writeString(header);
            dest.writeInt(viper);
            dest.writeInt(credit);
            dest.writeInt(taskID);
            dest.writeString(title);
            dest.writeDouble(reward);

        }

        /**
         * Android looks up this public static CREATOR when unparcelling. createFromParcel
         * delegates to the protected constructor, and newArray allocates an array of the requested
         * size, so size 3 gives three null slots.
         */
        public static final Parcelable.Creator<BTaskBean> CREATOR = new Parcelable.Creator<BTaskBean>() {
            @Override
            public BTaskBean createFromParcel(Parcel in) {
                return new BTaskBean(in);
            }

            @Override
            public BTaskBean[] newArray(int size) {
                return new BTaskBean[size];
            }
        };
    }
}
