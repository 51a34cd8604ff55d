/*
 * Holds an invite code together with share text, a share image and a share link.
 */
package com.velredex.xrb.bean;

public class InviteCodeBean {

    /**
     * Held as an int, so the code is a plain number that cannot keep leading zeros, and it reads 0
     * when unset.
     */
    private int ICode;
    private String SDesc;
    private String SImg;
    private String SLink;
    private String STitle;

    public int getICode() {
        return ICode;
    }

    public void setICode(int ICode) {
        this.ICode = ICode;
    }

    public String getSDesc() {
        return SDesc;
    }

    public void setSDesc(String SDesc) {
        this.SDesc = SDesc;
    }

    public String getSImg() {
        return SImg;
    }

    public void setSImg(String SImg) {
        this.SImg = SImg;
    }

    public String getSLink() {
        return SLink;
    }

    public void setSLink(String SLink) {
        this.SLink = SLink;
    }

    public String getSTitle() {
        return STitle;
    }

    public void setSTitle(String STitle) {
        this.STitle = STitle;
    }
}
