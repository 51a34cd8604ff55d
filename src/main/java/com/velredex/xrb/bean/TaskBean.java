/*
 * Holds a list of task records plus a LastID integer, where each record carries display and count
 * fields such as title, reward, remaining and checked counts. The nested record type can be
 * flattened into an Android Parcel and rebuilt from one, so a single record can travel between
 * components; the outer holder has no such support. Every field is private and is read or changed
 * only through its getter and setter. None of them validates, and fields start at Java's zero,
 * false or null.
 */
package com.velredex.xrb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable itself: only the TasksBean elements held in its list can be written to a Parcel.
 */
public class TaskBean {

    /**
     * Zero until setLastID is called; nothing here derives it from the tasks list.
     */
    private int LastID;
    /**
     * Null until setTasks is called; getTasks hands back this same reference, so a caller that
     * changes the returned list changes the holder's contents.
     */
    private List<TasksBean> Tasks;

    public int getLastID() {
        return LastID;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * Shares its simple name with the nested types in TaskManageBean and TaskMineBean, so code
     * that uses more than one must qualify it by the outer class.
     */
    public static class TasksBean implements Parcelable {

        private boolean IsTop;
        private int CheckNums;
        private int LeftNums;
        private String OptTime;
        private String TypeName;
        private String PName;
        private String Header;
        private String NickName;
        private int Viper;
        private int Credit;
        private int TaskID;
        private String Title;
        private int IsRed;
        private int IsMPV;
        private double Reward;
        private String UID;
        private int BType;
        private int Position;
        private int Price;

        /**
         * Needed alongside the Parcel constructor so a record can be built empty and filled
         * through setters; every field then starts at 0, false or null.
         */
        public TasksBean() {}

        /**
         * The accessors drop the Is prefix of the field, giving the pair isTop and setTop, unlike
         * getIsRed and getIsMPV further down.
         */
        public boolean isTop() {
            return IsTop;
        }

        public void setTop(boolean top) {
            IsTop = top;
        }

        public int getCheckNums() {
            return CheckNums;
        }

        public void setCheckNums(int CheckNums) {
            this.CheckNums = CheckNums;
        }

        public int getLeftNums() {
            return LeftNums;
        }

        public void setLeftNums(int LeftNums) {
            this.LeftNums = LeftNums;
        }

        public String getOptTime() {
            return OptTime;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getViper() {
            return Viper;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }

        public int getCredit() {
            return Credit;
        }

        public void setCredit(int Credit) {
            this.Credit = Credit;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getIsRed() {
            return IsRed;
        }

        public void setIsRed(int isRed) {
            IsRed = isRed;
        }

        public int getIsMPV() {
            return IsMPV;
        }

        public void setIsMPV(int isMPV) {
            IsMPV = isMPV;
        }

        public double getReward() {
            return Reward;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public int getBType() {
            return BType;
        }

        public void setBType(int BType) {
            this.BType = BType;
        }

        public int getPosition() {
            return Position;
        }

        public void setPosition(int position) {
            Position = position;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }


        /**
         * Returns 0 because no field holds a file descriptor, so no special-content flag applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back in exactly the
         * same order and with the same types. Adding, removing or reordering a field here without
         * the same change there shifts every later value. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // IsTop goes out as byte 1 for true or 0 for false.
            parcel.writeByte((byte) (this.IsTop ? 1 : 0));
            parcel.writeInt(this.CheckNums);
            parcel.writeInt(this.LeftNums);
            // writeString accepts null, so an unset string field round-trips as null.
            parcel.writeString(this.OptTime);
            parcel.writeString(this.TypeName);
            parcel.writeString(this.PName);
            parcel.writeString(this.Header);
            parcel.writeString(this.NickName);
            parcel.writeInt(this.Viper);
            parcel.writeInt(this.Credit);
            parcel.writeInt(this.TaskID);
            parcel.writeString(this.Title);
            parcel.writeInt(this.IsRed);
            parcel.writeInt(this.IsMPV);
            // Reward is the only double; writeDouble and readDouble keep its full value, so for
            // example 2.5 reads back as 2.5.
            parcel.writeDouble(this.Reward);
            parcel.writeString(this.UID);
            parcel.writeInt(this.BType);
            parcel.writeInt(this.Position);
            parcel.writeInt(this.Price);
        }

        public TasksBean(Parcel parcel) {
            // Any nonzero byte reads as true, which matches the 1 written for true.
            this.IsTop = parcel.readByte() != 0;
            this.CheckNums = parcel.readInt();
            this.LeftNums = parcel.readInt();
            this.OptTime = parcel.readString();
            this.TypeName = parcel.readString();
            this.PName = parcel.readString();
            this.Header = parcel.readString();
            this.NickName = parcel.readString();
            this.Viper = parcel.readInt();
            this.Credit = parcel.readInt();
            this.TaskID = parcel.readInt();
            this.Title = parcel.readString();
            this.IsRed = parcel.readInt();
            this.IsMPV = parcel.readInt();
            this.Reward = parcel.readDouble();
            this.UID = parcel.readString();
            this.BType = parcel.readInt();
            this.Position = parcel.readInt();
            this.Price = parcel.readInt();
        }

         /**
          * Android looks up this public static field named CREATOR to rebuild records, for
          * instance from an Intent extra or a Bundle; without it, unparceling a TasksBean fails.
          */
         public static final Parcelable.Creator<TasksBean> CREATOR = new Parcelable.Creator<TasksBean>() {
            @Override
            public TasksBean createFromParcel(Parcel in) {
                return new TasksBean(in);
            }

            @Override
            public TasksBean[] newArray(int size) {
                // Only allocates the array: every slot starts null.
                return new TasksBean[size];
            }
        };
    }
}
