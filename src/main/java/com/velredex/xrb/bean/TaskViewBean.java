/*
 * Holds a task's detail view: an InfoBean with the task's counts, amounts, flags, times and poster
 * data, and a list of StepsBean entries. The outer bean and both nested types implement
 * Serializable, so the whole object graph can go into an Intent extra or Bundle. Several String
 * getters return an empty string for null while others return the raw field. The int and double
 * fields read as 0 when never set. StepsBean also implements MultiItemEntity, so a list adapter
 * can choose each step's layout from its type field.
 */
package com.velredex.xrb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/*任务详情*/
public class TaskViewBean implements Serializable {

    /**
     * May be null when never set. getInfo returns it unchanged, so callers must check it before
     * reading any detail.
     */
    private InfoBean Info;
    /**
     * Elements are TaskViewBean.StepsBean, not TaskPostBean.StepsBean. The two differ in StepID
     * type (int here, String there), and this one has no ImgPath and no parcel support, so one
     * list cannot be assigned to the other.
     */
    private List<StepsBean> Steps;

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public List<StepsBean> getSteps() {
        return Steps;
    }

    public void setSteps(List<StepsBean> Steps) {
        this.Steps = Steps;
    }

    /**
     * These classes declare no serialVersionUID, so the JVM derives one from the fields. Changing
     * any field makes older serialized copies fail with InvalidClassException.
     */
    public static class InfoBean implements Serializable {

        private int TaskID;
        private int Nums;
        private int LeftNums;
        private double Reward;
        private double ServiceFee;
        /**
         * IsRed, IsRepeat, IsLow, IsCollect and IsTemplate are ints rather than booleans, so
         * callers compare them against numbers. Each reads 0 when unset.
         */
        private int IsRed;
        private int IsRepeat;
        private int IsLow;
        private int Viper;
        private int SubmitHour;
        private int CheckHour;
        private double VipInr;
        private int Status;
        private int TStatus;
        private int VerifyStatus;
        private int IsCollect;
        private int IsTemplate;
        /**
         * The only lower-case field in this class. Its getter returns it unchanged, possibly null.
         */
        private String servertime;
        private String Title;
        private String Desc;
        private String PName;
        private String Header;
        private String MaxSubTime;
        /**
         * UID is held as a String, while TUID here and the UID in UserInfoBean are ints, so
         * comparing them needs a conversion.
         */
        private String UID;
        private int TUID;
        private String OptTime;
        /**
         * Credit is a double here but an int in UserInfoBean.
         */
        private double Credit;
        private String TypeName;
        private int TypeID;
        private int TPlatform;
        private int ChkType;
        private String RDesc;
        private int TimeRead;
        private int Grade;
        private int ExploreID;
        private int CheckNums;


        /**
         * Returns the raw string, which may be null, unlike getTitle or getOptTime.
         */
        public String getMaxSubTime() {
            return MaxSubTime;
        }

        public void setMaxSubTime(String maxSubTime) {
            MaxSubTime = maxSubTime;
        }

        public int getExploreID() {
            return ExploreID;
        }

        public void setExploreID(int exploreID) {
            ExploreID = exploreID;
        }

        public int getCheckNums() {
            return CheckNums;
        }

        public void setCheckNums(int checkNums) {
            CheckNums = checkNums;
        }

        public int getGrade() {
            return Grade;
        }

        public void setGrade(int grade) {
            Grade = grade;
        }

        public int getTimeRead() {
            return TimeRead;
        }

        public void setTimeRead(int timeRead) {
            TimeRead = timeRead;
        }


        /**
         * Null becomes an empty string. The same rule holds for getTitle, getDesc, getPName,
         * getHeader, getUID and getOptTime, so text views can take these values directly.
         */
        public String getTypeName() {
            return TypeName != null ? TypeName : "";
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int typeID) {
            TypeID = typeID;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public int getNums() {
            return Nums;
        }

        public void setNums(int Nums) {
            this.Nums = Nums;
        }

        public int getLeftNums() {
            return LeftNums;
        }

        public void setLeftNums(int LeftNums) {
            this.LeftNums = LeftNums;
        }

        public double getReward() {
            return Reward;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public double getServiceFee() {
            return ServiceFee;
        }

        public void setServiceFee(double ServiceFee) {
            this.ServiceFee = ServiceFee;
        }

        public int getIsRed() {
            return IsRed;
        }

        public void setIsRed(int IsRed) {
            this.IsRed = IsRed;
        }

        public int getIsRepeat() {
            return IsRepeat;
        }

        public void setIsRepeat(int IsRepeat) {
            this.IsRepeat = IsRepeat;
        }

        public int getIsLow() {
            return IsLow;
        }

        public void setIsLow(int IsLow) {
            this.IsLow = IsLow;
        }

        public int getViper() {
            return Viper;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }

        public int getSubmitHour() {
            return SubmitHour;
        }

        public void setSubmitHour(int SubmitHour) {
            this.SubmitHour = SubmitHour;
        }

        public int getCheckHour() {
            return CheckHour;
        }

        public void setCheckHour(int CheckHour) {
            this.CheckHour = CheckHour;
        }

        public double getVipInr() {
            return VipInr;
        }

        public void setVipInr(double VipInr) {
            this.VipInr = VipInr;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getTStatus() {
            return TStatus;
        }

        public void setTStatus(int TStatus) {
            this.TStatus = TStatus;
        }

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setVerifyStatus(int VerifyStatus) {
            this.VerifyStatus = VerifyStatus;
        }

        public int getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(int IsCollect) {
            this.IsCollect = IsCollect;
        }

        public int getIsTemplate() {
            return IsTemplate;
        }

        public void setIsTemplate(int IsTemplate) {
            this.IsTemplate = IsTemplate;
        }

        public String getServertime() {
            return servertime;
        }

        public void setServertime(String servertime) {
            this.servertime = servertime;
        }

        public String getTitle() {
            return Title != null ? Title : "";
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDesc() {
            return Desc != null ? Desc : "";
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getPName() {
            return PName != null ? PName : "";
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public String getHeader() {
            return Header != null ? Header : "";
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public String getUID() {
            return UID != null ? UID : "";
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public int getTUID() {
            return TUID;
        }

        public void setTUID(int TUID) {
            this.TUID = TUID;
        }

        public String getOptTime() {
            return OptTime != null ? OptTime : "";
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public double getCredit() {
            return Credit;
        }

        public void setCredit(double Credit) {
            this.Credit = Credit;
        }

        public int getTPlatform() {
            return TPlatform;
        }

        public void setTPlatform(int TPlatform) {
            this.TPlatform = TPlatform;
        }

        public int getChkType() {
            return ChkType;
        }

        public void setChkType(int ChkType) {
            this.ChkType = ChkType;
        }

        /**
         * Returns RDesc unchanged, null included, unlike most other String getters in this class.
         */
        public String getRDesc() {
            return RDesc;
        }

        public void setRDesc(String RDesc) {
            this.RDesc = RDesc;
        }


    }

    /**
     * One step of the task detail. It is Serializable so it can travel inside the outer bean.
     */
    public static class StepsBean implements MultiItemEntity, Serializable {
        /**
         * The adapter item type that getItemType returns. It is stored rather than derived from
         * SType, so unless setType is called every step reports item type 0.
         */
        private int type;

        @Override
        public int getItemType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * StepID is an int here, so an unset step reads 0 rather than null.
         */
        private int StepID;
        private int FK_TaskID;
        private String SType;
        private String Title;
        private String Content;
        private String ImgUrl;
        private String SData;
        private String Pic;

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public int getStepID() {
            return StepID;
        }

        public void setStepID(int StepID) {
            this.StepID = StepID;
        }


        public int getFK_TaskID() {
            return FK_TaskID;
        }

        public void setFK_TaskID(int FK_TaskID) {
            this.FK_TaskID = FK_TaskID;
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

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * Content and ImgUrl fall back to an empty string for null. Title, SType, SData and Pic
         * are returned unchanged.
         */
        public String getContent() {
            return Content != null ? Content : "";
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getImgUrl() {
            return ImgUrl != null ? ImgUrl : "";
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }


        public String getSData() {
            return SData;
        }

        public void setSData(String SData) {
            this.SData = SData;
        }
    }
}
