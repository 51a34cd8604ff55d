/*
 * Carries one VIP record as plain data with no checks: a tip text, a time string, an integer type,
 * two integer lists and a nested list of string lists. Setters store the list reference they are
 * given, so the caller and this bean share the same list.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class Vip1Bean {

    private String Tip;
    private String VipTime;
    /**
     * Stays 0 until set.
     */
    private int VipType;
    /**
     * FactMoney and Money are separate lists, and nothing here ties their lengths or order
     * together.
     */
    private List<Integer> FactMoney;
    private List<Integer> Money;
    /**
     * Each inner list is one row of strings. It stays null until set.
     */
    private List<List<String>> QYDetails;

    public List<Integer> getFactMoney() {
        return FactMoney;
    }

    public List<Integer> getMoney() {
        return Money;
    }

    public String getTip() {
        return Tip;
    }

    public List<List<String>> getQYDetails() {
        return QYDetails;
    }

    public String getVipTime() {
        return VipTime;
    }

    public int getVipType() {
        return VipType;
    }

    public void setFactMoney(List<Integer> FactMoney) {
        this.FactMoney = FactMoney;
    }

    public void setMoney(List<Integer> Money) {
        this.Money = Money;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }

    public void setQYDetails(List<List<String>> QYDetails) {
        this.QYDetails = QYDetails;
    }

    public void setVipTime(String VipTime) {
        this.VipTime = VipTime;
    }

    public void setVipType(int VipType) {
        this.VipType = VipType;
    }
}
