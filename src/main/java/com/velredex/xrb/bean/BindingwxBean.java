/*
 * Holds four strings, Head, Desc, Title and QrCode, each with a plain getter and setter and no
 * default, so any field that is not set stays null.
 */
package com.velredex.xrb.bean;

public class BindingwxBean {

    private String Head;
    private String Desc;
    private String Title;
    private String QrCode;

    public String getHead() {
        return Head;
    }

    public void setHead(String Head) {
        this.Head = Head;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }
}
