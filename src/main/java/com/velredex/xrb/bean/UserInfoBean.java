/*
 * Holds a user's profile, verification, VIP, balance and messaging fields as a mutable record with
 * unchecked accessors. It implements neither Serializable nor Parcelable. A few String getters
 * turn null into an empty string, and IsMobileValid starts at 1. IsWebChat and IsMobileValid each
 * have two accessor pairs that read and write the same field.
 */
package com.velredex.xrb.bean;

/**
 * 用户信息
 */
public class UserInfoBean {

    /**
     * The only boolean field. The other flags, such as IsComplain and IsTemplate, are ints that
     * read 0 when unset.
     */
    private boolean IsWebChat;
    private int AVipType;
    private String VipTime;
    private int IsComplain;
    private String QQ;
    private String Desc;
    private String Mobile;
    private int IsTemplate;
    private String LoginName;
    private String Remark;
    /**
     * Credit and CreditNext are ints here, while the task beans keep Credit as a double.
     */
    private int Credit;
    private int CreditNext;
    private String QrUrl;
    private int VerifyStatus;
    private String TrueName;
    private String IDCard;
    private String Alipay;
    /**
     * Status and StatusDesc are set separately, and nothing here keeps them consistent.
     */
    private int Status;
    private String StatusDesc;
    private String NickName;
    /**
     * The only field with an initializer. A new UserInfoBean reports 1 from getIsMobileValid
     * before any setter runs, while every other int reads 0.
     */
    private int IsMobileValid = 1;
    private String UEncy;
    /**
     * The money fields are doubles, so sums of them can carry binary rounding error and may need
     * rounding before display.
     */
    private double TotalMoney;
    private String GradeName;
    /**
     * UID is an int here, while TaskViewBean.InfoBean stores UID as a String.
     */
    private int UID;
    private int Viper;
    private String Header;
    private double FMoney;
    private double CMoney;
    private double WMoney;
    private String WName;
    private String WNickName;
    /**
     * A plain int count with no bounds check; setNewsNum accepts negative values.
     */
    private int NewsNum;


    /**
     * isIsWebChat and isWebChat both return IsWebChat, and setIsWebChat and setWebChat both write
     * it, so either pair sees the other's change.
     */
    public boolean isIsWebChat() {
        return IsWebChat;
    }

    public void setIsWebChat(boolean IsWebChat) {
        this.IsWebChat = IsWebChat;
    }

    public int getAVipType() {
        return AVipType;
    }

    public void setAVipType(int AVipType) {
        this.AVipType = AVipType;
    }

    /**
     * Null becomes an empty string. getStatusDesc, getUEncy and getWName follow the same rule,
     * while the other String getters return null unchanged.
     */
    public String getVipTime() {
        return VipTime != null ? VipTime : "";
    }

    public void setVipTime(String VipTime) {
        this.VipTime = VipTime;
    }

    public int getIsComplain() {
        return IsComplain;
    }

    public void setIsComplain(int IsComplain) {
        this.IsComplain = IsComplain;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getIsTemplate() {
        return IsTemplate;
    }

    public void setIsTemplate(int IsTemplate) {
        this.IsTemplate = IsTemplate;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int Credit) {
        this.Credit = Credit;
    }

    public int getCreditNext() {
        return CreditNext;
    }

    public void setCreditNext(int CreditNext) {
        this.CreditNext = CreditNext;
    }

    public String getQrUrl() {
        return QrUrl;
    }

    public void setQrUrl(String QrUrl) {
        this.QrUrl = QrUrl;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String Alipay) {
        this.Alipay = Alipay;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusDesc() {
        return StatusDesc != null ? StatusDesc : "";
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    /**
     * Returns the same field as isMobileValid. Despite its "is" prefix, that method returns this
     * int rather than a boolean.
     */
    public int getIsMobileValid() {
        return IsMobileValid;
    }

    public void setIsMobileValid(int IsMobileValid) {
        this.IsMobileValid = IsMobileValid;
    }

    public String getUEncy() {
        return UEncy != null ? UEncy : "";
    }

    public void setUEncy(String UEncy) {
        this.UEncy = UEncy;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getViper() {
        return Viper;
    }

    public void setViper(int Viper) {
        this.Viper = Viper;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public double getFMoney() {
        return FMoney;
    }

    public void setFMoney(double FMoney) {
        this.FMoney = FMoney;
    }

    public double getCMoney() {
        return CMoney;
    }

    public void setCMoney(double CMoney) {
        this.CMoney = CMoney;
    }

    public double getWMoney() {
        return WMoney;
    }

    public void setWMoney(double WMoney) {
        this.WMoney = WMoney;
    }

    public String getWName() {
        return WName != null ? WName : "";
    }

    public void setWName(String WName) {
        this.WName = WName;
    }

    public String getWNickName() {
        return WNickName;
    }

    public void setWNickName(String WNickName) {
        this.WNickName = WNickName;
    }

    public int getNewsNum() {
        return NewsNum;
    }

    public void setNewsNum(int NewsNum) {
        this.NewsNum = NewsNum;
    }

    public boolean isWebChat() {
        return IsWebChat;
    }

    public void setWebChat(boolean webChat) {
        IsWebChat = webChat;
    }

    /**
     * Same value as getIsMobileValid. setMobileValid and setIsMobileValid both write
     * IsMobileValid.
     */
    public int isMobileValid() {
        return IsMobileValid;
    }

    public void setMobileValid(int mobileValid) {
        IsMobileValid = mobileValid;
    }

}
