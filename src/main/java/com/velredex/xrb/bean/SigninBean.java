/*
 * Holds an int flag, two int counts, a description and a nested banner with a title, image and
 * link. getSignDesc turns a null description into an empty string. getBanner returns null when no
 * banner was set, so callers must check it before reading the banner's fields.
 */
package com.velredex.xrb.bean;

public class SigninBean {

    private int IsToday;
    private int Count;
    private String SignDesc;
    private BannerBean Banner;
    private int TotalCount;

    public int getIsToday() {
        return IsToday;
    }

    public void setIsToday(int IsToday) {
        this.IsToday = IsToday;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getSignDesc() {
        return (SignDesc == null) ? "" : SignDesc;
    }

    public void setSignDesc(String signDesc) {
        SignDesc = signDesc;
    }

    public BannerBean getBanner() {
        return Banner;
    }

    public void setBanner(BannerBean Banner) {
        this.Banner = Banner;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * The banner type is nested and static, so it can be created without a SigninBean. Its getters
     * return null for any field that was never set.
     */
    public static class BannerBean {
        private String Title;
        private String Img;
        private String Link;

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

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }
    }
}
