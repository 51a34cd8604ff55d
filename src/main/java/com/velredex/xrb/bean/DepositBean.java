/*
 * Holds a deposit record made of an integer type code, an integer money amount and a free-text
 * remark, with no defaults, so an unset remark reads as null.
 */
package com.velredex.xrb.bean;

public class DepositBean {
    private int FType;
    private String Remark;
    private int FMoney;

    public int getFMoney() {
        return FMoney;
    }

    public void setFMoney(int FMoney) {
        this.FMoney = FMoney;
    }

    public int getFType() {
        return FType;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
