/*
 * Holds the values for one share: images, links, texts, a count, a user id, a reward string and a
 * list of example strings. The getters for BgImg, Reward, text2, text3 and text4 turn null into an
 * empty string, so callers can use those without null checks. Every other String getter, and
 * getExamples, can return null when the value was never set.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class ShareBean {

    private String SImg;
    private int FCount;
    private String BgImg;
    private String text;
    private int UID;
    private String SLink;
    /**
     * The accessors drop the Is prefix: the IsOther field is read with isOther() and written with
     * setOther().
     */
    private boolean IsOther;
    private String OtherImg;
    private String OtherLink;
    private String Reward;
    private String text2;
    private String text3;
    private String text4;
    private String RankLink;
    /**
     * Examples is stored and returned as the same list reference, with no copy and no empty-list
     * default.
     */
    private List<String> Examples;

    private String SDesc;
    private String STitle;
    private String link; //转发链接

    public String getSImg() {
        return SImg;
    }

    public void setSImg(String SImg) {
        this.SImg = SImg;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public String getBgImg() {
        // A missing background image comes back as "", so a caller that tests for null never sees
        // null here and has to test isEmpty instead.
        return BgImg == null ? "" : BgImg;
    }

    public void setBgImg(String BgImg) {
        this.BgImg = BgImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getSLink() {
        return SLink;
    }

    public void setSLink(String SLink) {
        this.SLink = SLink;
    }

    public boolean isOther() {
        return IsOther;
    }

    public void setOther(boolean other) {
        IsOther = other;
    }

    public String getOtherImg() {
        return OtherImg;
    }

    public void setOtherImg(String otherImg) {
        OtherImg = otherImg;
    }

    public String getOtherLink() {
        return OtherLink;
    }

    public void setOtherLink(String otherLink) {
        OtherLink = otherLink;
    }

    public String getSDesc() {
        return SDesc;
    }

    public void setSDesc(String SDesc) {
        this.SDesc = SDesc;
    }

    public String getSTitle() {
        return STitle;
    }

    public void setSTitle(String STitle) {
        this.STitle = STitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getReward() {
        // Follows the same null-to-empty rule as getBgImg. Only the returned value changes, and
        // the Reward field itself still holds null.
        return (Reward == null) ? "" : Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }

    public String getText2() {
        // text2, text3 and text4 follow this rule, but text does not, so getText can still return
        // null.
        return text2 == null ? "" : text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3 == null ? "" : text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4 == null ? "" : text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getRankLink() {
        return RankLink;
    }

    public void setRankLink(String rankLink) {
        RankLink = rankLink;
    }

    public List<String> getExamples() {
        return Examples;
    }

    public void setExamples(List<String> examples) {
        Examples = examples;
    }
}
