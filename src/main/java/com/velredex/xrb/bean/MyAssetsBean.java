/*
 * Holds one set of account figures: four String fields, an int identifier, double amounts and
 * rates, and int limits and counts. Each field is set and read through its own accessor, with no
 * checks or conversions. A numeric field that was never set reads as 0 or 0.0, and an unset String
 * reads as null, so a caller cannot tell a missing value from a real zero. The class is
 * Serializable, and every field is a primitive or a String, so no nested type needs to be
 * serializable.
 */
package com.velredex.xrb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to deserialize with an InvalidClassException.
 */
public class MyAssetsBean implements Serializable {

    private String WDesc1;
    private String WSDesc1;
    private String WDesc2;
    private String WSDesc2;
    private int UID;
    /**
     * WMoney, CMoney and FMoney are doubles, so sums of them can carry binary rounding error. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so round before you display or compare.
     */
    private double WMoney;
    private double CMoney;
    private double FMoney;
    private int Credit;
    private int MaxWebChat;
    private int MaxAlipay;
    /**
     * These limits are ints while the amounts above are doubles, so a comparison promotes the int
     * to double. MinWMoney1 = 10 checked against WMoney = 9.99 compares 10.0 with 9.99.
     */
    private int MinWMoney1;
    private int MinWMoney2;
    private int AutoMoney1;
    private int AutoMoney2;
    private int MinCMoney;
    /**
     * Rates are stored exactly as given. Nothing here decides whether they are fractions or
     * percentages, and nothing bounds them to a range.
     */
    private double TaxRate1;
    private double TaxRate2;
    private double AutoTax1;
    private double AutoTax2;
    private double NoTax2;

    public int getAutoMoney1() {
        return AutoMoney1;
    }

    public int getAutoMoney2() {
        return AutoMoney2;
    }

    public double getAutoTax1() {
        return AutoTax1;
    }

    public double getAutoTax2() {
        return AutoTax2;
    }

    public double getCMoney() {
        return CMoney;
    }

    public int getCredit() {
        return Credit;
    }

    public double getFMoney() {
        return FMoney;
    }

    public int getMaxAlipay() {
        return MaxAlipay;
    }

    public int getMaxWebChat() {
        return MaxWebChat;
    }

    public int getMinCMoney() {
        return MinCMoney;
    }

    public int getMinWMoney1() {
        return MinWMoney1;
    }

    public int getMinWMoney2() {
        return MinWMoney2;
    }

    public double getNoTax2() {
        return NoTax2;
    }

    public double getTaxRate1() {
        return TaxRate1;
    }

    public double getTaxRate2() {
        return TaxRate2;
    }

    public int getUID() {
        return UID;
    }

    public String getWDesc1() {
        return WDesc1;
    }

    public String getWDesc2() {
        return WDesc2;
    }

    public double getWMoney() {
        return WMoney;
    }

    public String getWSDesc1() {
        return WSDesc1;
    }

    public String getWSDesc2() {
        return WSDesc2;
    }

    public void setAutoMoney1(int AutoMoney1) {
        this.AutoMoney1 = AutoMoney1;
    }

    public void setAutoMoney2(int AutoMoney2) {
        this.AutoMoney2 = AutoMoney2;
    }

    public void setAutoTax1(double AutoTax1) {
        this.AutoTax1 = AutoTax1;
    }

    public void setAutoTax2(double AutoTax2) {
        this.AutoTax2 = AutoTax2;
    }

    public void setCMoney(double CMoney) {
        this.CMoney = CMoney;
    }

    public void setCredit(int Credit) {
        this.Credit = Credit;
    }

    public void setFMoney(double FMoney) {
        this.FMoney = FMoney;
    }

    public void setMaxAlipay(int MaxAlipay) {
        this.MaxAlipay = MaxAlipay;
    }

    public void setMaxWebChat(int MaxWebChat) {
        this.MaxWebChat = MaxWebChat;
    }

    public void setMinCMoney(int MinCMoney) {
        this.MinCMoney = MinCMoney;
    }

    public void setMinWMoney1(int MinWMoney1) {
        this.MinWMoney1 = MinWMoney1;
    }

    public void setMinWMoney2(int MinWMoney2) {
        this.MinWMoney2 = MinWMoney2;
    }

    /**
     * The parameter is spelled noTax2, so the bare NoTax2 on the left can only mean the field, and
     * no this. is needed.
     */
    public void setNoTax2(double noTax2) {
        NoTax2 = noTax2;
    }

    public void setTaxRate1(double TaxRate1) {
        this.TaxRate1 = TaxRate1;
    }

    public void setTaxRate2(double TaxRate2) {
        this.TaxRate2 = TaxRate2;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setWDesc1(String WDesc1) {
        this.WDesc1 = WDesc1;
    }

    public void setWDesc2(String WDesc2) {
        this.WDesc2 = WDesc2;
    }

    public void setWMoney(double WMoney) {
        this.WMoney = WMoney;
    }

    public void setWSDesc1(String WSDesc1) {
        this.WSDesc1 = WSDesc1;
    }

    public void setWSDesc2(String WSDesc2) {
        this.WSDesc2 = WSDesc2;
    }

}
