/*
 * Holds a task being posted, with its ordered list of steps, as mutable fields, and carries it
 * between Android components through Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the fields in one fixed sequence. The nested StepsBean has its own
 * sequence, and the outer list is written and rebuilt through StepsBean's CREATOR. StepsBean also
 * implements MultiItemEntity, so its type field decides which item type a list adapter from that
 * library gives each step. Apart from two String getters in StepsBean that turn null into an empty
 * string, every accessor reads or writes its field with no checks.
 */
package com.velredex.xrb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskPostBean implements Parcelable {
    private int TypeID;
    private int TaskID;
    private String Title;
    private String PName;
    private String Desc;
    private int IsRepeat;
    private int SubLimit;
    private int AuditLimit;
    private double Credit;
    private double Reward;
    private int Nums;
    private int Status;
    /**
     * May be null. A null list survives the parcel round trip as null, because writeTypedList
     * writes a -1 count that createTypedArrayList turns back into null.
     */
    private List<StepsBean> Steps;
    private int TPlatform;
    private double SeviceRate;


    public int getTPlatform() {
        return TPlatform;
    }

    public void setTPlatform(int TPlatform) {
        this.TPlatform = TPlatform;
    }

    public double getSeviceRate() {
        return SeviceRate;
    }

    public void setSeviceRate(double seviceRate) {
        SeviceRate = seviceRate;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        IsRepeat = isRepeat;
    }

    public int getSubLimit() {
        return SubLimit;
    }

    public void setSubLimit(int subLimit) {
        SubLimit = subLimit;
    }

    public int getAuditLimit() {
        return AuditLimit;
    }

    public void setAuditLimit(int auditLimit) {
        AuditLimit = auditLimit;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public double getReward() {
        return Reward;
    }

    public void setReward(double reward) {
        Reward = reward;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public List<TaskPostBean.StepsBean> getSteps() {
        return Steps;
    }

    public void setSteps(List<TaskPostBean.StepsBean> steps) {
        Steps = steps;
    }

    public TaskPostBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case this flag marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the protected constructor reads in exactly
        // this sequence. PName goes before Title here, unlike the field declarations. A new field
        // needs a write appended here and a matching read at the same position there.
        dest.writeInt(this.TypeID);
        dest.writeInt(this.TaskID);
        dest.writeString(this.PName);
        dest.writeString(this.Title);
        dest.writeString(this.Desc);
        dest.writeInt(this.IsRepeat);
        dest.writeInt(SubLimit);
        dest.writeInt(AuditLimit);
        dest.writeDouble(Credit);
        dest.writeDouble(Reward);
        dest.writeInt(Nums);
        dest.writeInt(Status);
        // Each step is written through StepsBean.writeToParcel. TPlatform and SeviceRate come
        // after the list, so the reader must consume the whole list before reading them.
        dest.writeTypedList(Steps);
        dest.writeInt(TPlatform);
        dest.writeDouble(SeviceRate);
    }

    /**
     * Rebuilds a bean from a parcel made by writeToParcel. A parcel holds no field names, so one
     * read of the wrong type or in the wrong position shifts every later read.
     */
    protected TaskPostBean(Parcel in) {
        this.TypeID = in.readInt();
        this.TaskID = in.readInt();
        this.PName = in.readString();
        this.Title = in.readString();
        this.Desc = in.readString();
        this.IsRepeat = in.readInt();
        this.SubLimit = in.readInt();
        this.AuditLimit = in.readInt();
        this.Credit = in.readDouble();
        this.Reward = in.readDouble();
        this.Nums = in.readInt();
        this.Status = in.readInt();
        // createTypedArrayList rebuilds each element through StepsBean.CREATOR and returns a new
        // ArrayList, or null when the list was written as null.
        this.Steps = in.createTypedArrayList(StepsBean.CREATOR);
        this.TPlatform = in.readInt();
        this.SeviceRate = in.readDouble();
    }

    /**
     * The Parcelable contract needs this static field: the platform uses it to rebuild beans, and
     * newArray supplies typed arrays for bulk reads.
     */
    public static final Creator<TaskPostBean> CREATOR = new Creator<TaskPostBean>() {
        @Override
        public TaskPostBean createFromParcel(Parcel source) {
            return new TaskPostBean(source);
        }

        @Override
        public TaskPostBean[] newArray(int size) {
            return new TaskPostBean[size];
        }
    };

    /**
     * One step of the posted task. It is parcelled with its own layout so the outer bean can store
     * a typed list of steps.
     */
    public static class StepsBean implements Parcelable, MultiItemEntity {
        /**
         * Holds the adapter item type that getItemType returns, not step content. It is parcelled
         * so that a rebuilt list keeps each step's layout.
         */
        private int type;

        @Override
        public int getItemType() {
            return this.type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private String StepID;
        private String SType;
        private String Title;
        private String Content;
        private String ImgUrl;
        private String ImgPath;
        private String SData;
        private String Pic;
        private int FK_TaskID;

        /**
         * Static accessor to the same CREATOR field, for callers that reach it through a method.
         */
        public static Parcelable.Creator<StepsBean> getCREATOR() {
            return CREATOR;
        }

        public int getFK_TaskID() {
            return FK_TaskID;
        }

        public void setFK_TaskID(int FK_TaskID) {
            this.FK_TaskID = FK_TaskID;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        /**
         * Returns an empty string rather than null, so callers can compare or concatenate without
         * a null check. The field itself may still be null and is parcelled as null.
         */
        public String getStepID() {
            return StepID != null ? StepID : "";
        }

        public void setStepID(String stepID) {
            StepID = stepID;
        }

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getImgPath() {
            // Follows the same null-to-empty rule as getStepID. ImgUrl and the other String
            // getters pass null through.
            return ImgPath != null ? ImgPath : "";
        }

        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }


        public String getSData() {
            return SData;
        }

        public void setSData(String SData) {
            this.SData = SData;
        }

        public StepsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These fields form the step's parcel layout. StepsBean(Parcel) reads them back in
         * this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.StepID);
            dest.writeString(this.SType);
            dest.writeString(this.Title);
            dest.writeString(this.ImgUrl);
            dest.writeString(this.ImgPath);
            dest.writeString(this.SData);
            dest.writeString(this.Content);
            dest.writeString(this.Pic);
            dest.writeInt(this.type);
            dest.writeInt(this.FK_TaskID);
        }

        /**
         * Each read mirrors writeToParcel: Content comes after SData, and type and FK_TaskID come
         * last as ints.
         */
        protected StepsBean(Parcel in) {
            this.StepID = in.readString();
            this.SType = in.readString();
            this.Title = in.readString();
            this.ImgUrl = in.readString();
            this.ImgPath = in.readString();
            this.SData = in.readString();
            this.Content = in.readString();
            this.Pic = in.readString();
            this.type = in.readInt();
            this.FK_TaskID = in.readInt();
        }

        public static final Parcelable.Creator<StepsBean> CREATOR = new Parcelable.Creator<StepsBean>() {
            @Override
            public StepsBean createFromParcel(Parcel source) {
                return new StepsBean(source);
            }

            @Override
            public StepsBean[] newArray(int size) {
                return new StepsBean[size];
            }
        };
    }
}
