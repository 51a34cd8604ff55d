/*
 * Carries one VIP record as plain get/set data: a single int Money where Vip1Bean has lists, plus
 * tip and time text, an int type and a flat string list.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class Vip2Bean {

    /**
     * Defaults to 0 until set.
     */
    private int Money;
    private String Tip;
    private String VipTime;
    private int VipType;
    /**
     * A flat list, unlike the nested rows in Vip1Bean. It stays null until set.
     */
    private List<String> QYDetails;

    public int getMoney() {
        return Money;
    }

    public List<String> getQYDetails() {
        return QYDetails;
    }

    public String getTip() {
        return Tip;
    }

    public String getVipTime() {
        return VipTime;
    }

    public int getVipType() {
        return VipType;
    }

    public void setMoney(int Money) {
        this.Money = Money;
    }

    public void setQYDetails(List<String> QYDetails) {
        this.QYDetails = QYDetails;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }

    public void setVipTime(String VipTime) {
        this.VipTime = VipTime;
    }

    public void setVipType(int VipType) {
        this.VipType = VipType;
    }
}
