/*
 * Holds the fields of a single managed task as one flat record. These include titles, links,
 * description and image strings, rule text and link, prices, and counts such as pass, fail,
 * complaint, pending-check and refresh counts. It has no nested list and no parceling. Each field
 * is private and reached only through a getter and setter that store and return the value
 * unchanged, except four string getters that turn null into an empty string. Numeric fields
 * default to 0 and string fields to null until set.
 */
package com.velredex.xrb.bean;

/**
 * Shares field names such as TaskID, IngNum and WaitChkNum with TaskManageBean.TasksBean, but
 * nothing here copies values between the two.
 */
public class TaskManageViewBean {
    private String IndexDesc;
    /**
     * A String, while Leftnum below is an int; the two are separate fields with separate
     * accessors, and setting one leaves the other unchanged.
     */
    private String MLeftNums;
    private int IngNum;
    private String DLink;
    private String MSubPrice;
    private int FailNum;
    private int Status;
    private int Leftnum;
    private int PVNum;
    private int TaskNum;
    private int ExploreID;
    private String STitle;
    private String SLink;
    private int TaskID;
    private int FastID;
    private int ComplainNum;
    private int PassNum;
    private int WaitChkNum;
    private String Reward;
    private String PName;
    private int IsIndex;
    /**
     * An int here, whereas TaskManageBean.TasksBean keeps IsCredit as a boolean, so code copying
     * between the two needs its own conversion.
     */
    private int IsCredit;
    /**
     * Lower-case field name, so its accessors are getFastmoney and setFastmoney.
     */
    private int fastmoney;
    /**
     * A String, not a boolean or int, despite the Is prefix; getIsRefresh returns it unchanged,
     * possibly null.
     */
    private String IsRefresh;

    private String TypeName;
    private String SImg;
    private String SDesc;

    private String UnitPrice;
    private String Title;
    private int IsRepeat;
    private String RuleTxt;
    /**
     * A String here, while TaskBean.TasksBean and TaskMineBean.TasksBean keep Viper as an int.
     */
    private String Viper;
    private int TPlatform;
    private String RuleLink;
    private int YHCount;
    private int TRedID;
    private int RefreshCount;

    public int getComplainNum() {
        return ComplainNum;
    }

    public String getDLink() {
        return DLink;
    }

    public int getExploreID() {
        return ExploreID;
    }

    public int getFailNum() {
        return FailNum;
    }

    public int getFastID() {
        return FastID;
    }

    public int getFastmoney() {
        return fastmoney;
    }

    public String getIndexDesc() {
        return IndexDesc;
    }

    public int getIngNum() {
        return IngNum;
    }

    public int getIsCredit() {
        return IsCredit;
    }

    public int getIsIndex() {
        return IsIndex;
    }

    public String getIsRefresh() {
        return IsRefresh;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    /**
     * The accessor names follow the lower-case n in Leftnum: getLeftnum and setLeftnum, not
     * getLeftNum.
     */
    public int getLeftnum() {
        return Leftnum;
    }

    public String getMLeftNums() {
        // Returns "" for null so callers can append or display the result directly; any non-null
        // value passes through unchanged.
        return MLeftNums==null?"":MLeftNums;
    }

    public String getMSubPrice() {
        // Same null-to-empty rule as getMLeftNums.
        return MSubPrice==null?"":MSubPrice;
    }

    public String getPName() {
        // Same null-to-empty rule as getMLeftNums.
        return PName==null?"":PName;
    }

    public int getPVNum() {
        return PVNum;
    }

    public int getPassNum() {
        return PassNum;
    }

    public int getRefreshCount() {
        return RefreshCount;
    }

    /**
     * Unlike the four getters that substitute "", this one and the other string getters can return
     * null.
     */
    public String getReward() {
        return Reward;
    }

    public String getRuleLink() {
        return RuleLink;
    }

    public String getRuleTxt() {
        return RuleTxt;
    }

    public String getSDesc() {
        return SDesc;
    }

    public String getSImg() {
        return SImg;
    }

    public String getSLink() {
        return SLink;
    }

    public String getSTitle() {
        return STitle;
    }

    public int getStatus() {
        return Status;
    }

    public int getTPlatform() {
        return TPlatform;
    }

    public int getTRedID() {
        return TRedID;
    }

    public int getTaskID() {
        return TaskID;
    }

    public int getTaskNum() {
        return TaskNum;
    }

    public String getTitle() {
        return Title;
    }

    public String getTypeName() {
        // The last of the four null-safe string getters; every other string getter returns its
        // field as stored.
        return TypeName==null?"":TypeName;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public String getViper() {
        return Viper;
    }

    public int getWaitChkNum() {
        return WaitChkNum;
    }

    public int getYHCount() {
        return YHCount;
    }

    public void setComplainNum(int complainNum) {
        ComplainNum = complainNum;
    }

    public void setDLink(String DLink) {
        this.DLink = DLink;
    }

    public void setExploreID(int exploreID) {
        ExploreID = exploreID;
    }

    public void setFailNum(int failNum) {
        FailNum = failNum;
    }

    public void setFastID(int fastID) {
        FastID = fastID;
    }

    public void setFastmoney(int fastmoney) {
        this.fastmoney = fastmoney;
    }

    public void setIndexDesc(String indexDesc) {
        IndexDesc = indexDesc;
    }

    public void setIngNum(int ingNum) {
        IngNum = ingNum;
    }

    public void setIsCredit(int isCredit) {
        IsCredit = isCredit;
    }

    public void setIsIndex(int isIndex) {
        IsIndex = isIndex;
    }

    public void setIsRefresh(String isRefresh) {
        IsRefresh = isRefresh;
    }

    public void setIsRepeat(int isRepeat) {
        IsRepeat = isRepeat;
    }

    public void setLeftnum(int leftnum) {
        Leftnum = leftnum;
    }

    public void setMLeftNums(String MLeftNums) {
        this.MLeftNums = MLeftNums;
    }

    public void setMSubPrice(String MSubPrice) {
        this.MSubPrice = MSubPrice;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public void setPVNum(int PVNum) {
        this.PVNum = PVNum;
    }

    public void setPassNum(int passNum) {
        PassNum = passNum;
    }

    public void setRefreshCount(int refreshCount) {
        RefreshCount = refreshCount;
    }

    public void setReward(String reward) {
        Reward = reward;
    }

    public void setRuleLink(String ruleLink) {
        RuleLink = ruleLink;
    }

    public void setRuleTxt(String ruleTxt) {
        RuleTxt = ruleTxt;
    }

    public void setSDesc(String SDesc) {
        this.SDesc = SDesc;
    }

    public void setSImg(String SImg) {
        this.SImg = SImg;
    }

    public void setSLink(String SLink) {
        this.SLink = SLink;
    }

    public void setSTitle(String STitle) {
        this.STitle = STitle;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTPlatform(int TPlatform) {
        this.TPlatform = TPlatform;
    }

    public void setTRedID(int TRedID) {
        this.TRedID = TRedID;
    }

    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public void setTaskNum(int taskNum) {
        TaskNum = taskNum;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public void setViper(String viper) {
        Viper = viper;
    }

    public void setWaitChkNum(int waitChkNum) {
        WaitChkNum = waitChkNum;
    }

    public void setYHCount(int YHCount) {
        this.YHCount = YHCount;
    }
}
