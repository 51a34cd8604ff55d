/*
 * Holds three strings, Link, Title and Img, each with a plain getter and setter; any field that is
 * not set stays null.
 */
package com.velredex.xrb.bean;

public class AdavertBean {

    private String Link;
    private String Title;
    private String Img;

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

}
