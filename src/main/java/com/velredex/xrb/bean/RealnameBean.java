/*
 * Stores one identity record, the IdCard, TrueName and Remark Strings plus the VerifyStatus and
 * IsFace ints, through plain accessors that neither check nor convert values. Strings may come
 * back null, and ints read 0 when unset.
 */
package com.velredex.xrb.bean;

public class RealnameBean {

    private String IdCard;
    private String Remark;
    private String TrueName;
    private int VerifyStatus;
    private int IsFace;

    public String getIdCard() {
        return IdCard;
    }

    public int getIsFace() {
        return IsFace;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTrueName() {
        return TrueName;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIsFace(int isFace) {
        IsFace = isFace;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }
}
