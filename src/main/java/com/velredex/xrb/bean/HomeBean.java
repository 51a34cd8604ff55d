/*
 * Holds a home screen payload: a CDN domain string, an activity block (flag, hour, image, link), a
 * store flag, a news count, one version record and a list of interface entries. The version record
 * carries a description, a flag, a URL and a version string, and each interface entry has an ID,
 * text, type, image, link, show type and status. Null handling is uneven: the domain, the activity
 * image and link, and the version description read as empty strings when unset, while every other
 * string, the version record and the entry list are returned as stored and may be null.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class HomeBean {

    private String CdnDomain;
    /**
     * IsAct and IsStore are ints, not booleans, so callers compare them with numbers rather than
     * testing them directly.
     */
    private int IsAct;
    private int ActHour;
    private String ActImg;
    private String ActLink;
    private int IsStore;
    private int NewsNum;
    private VerNoBean VerNo;
    private List<IFaceBean> IFace;

    public int getActHour() {
        return ActHour;
    }

    public String getActImg() {
        return ActImg == null ? "" : ActImg;
    }

    public String getActLink() {
        return ActLink == null ? "" : ActLink;
    }

    public String getCdnDomain() {
        return CdnDomain == null ? "" : CdnDomain;
    }

    /**
     * Returns the raw list, possibly null, unlike the string getters above, which guard against
     * null.
     */
    public List<IFaceBean> getIFace() {
        return IFace;
    }

    public int getIsAct() {
        return IsAct;
    }

    public int getIsStore() {
        return IsStore;
    }

    public int getNewsNum() {
        return NewsNum;
    }

    /**
     * May be null when no version record was set, so check it before calling its getters.
     */
    public VerNoBean getVerNo() {
        return VerNo;
    }

    public void setActHour(int ActHour) {
        this.ActHour = ActHour;
    }

    public void setActImg(String ActImg) {
        this.ActImg = ActImg;
    }

    public void setActLink(String ActLink) {
        this.ActLink = ActLink;
    }

    public void setCdnDomain(String CdnDomain) {
        this.CdnDomain = CdnDomain;
    }

    public void setIFace(List<IFaceBean> IFace) {
        this.IFace = IFace;
    }

    public void setIsAct(int IsAct) {
        this.IsAct = IsAct;
    }

    public void setIsStore(int IsStore) {
        this.IsStore = IsStore;
    }

    public void setNewsNum(int NewsNum) {
        this.NewsNum = NewsNum;
    }

    public void setVerNo(VerNoBean VerNo) {
        this.VerNo = VerNo;
    }

    public static class VerNoBean {

        private String VerDesc;
        private int VerFlag;
        private String VerUrl;
        private String Version;

        public String getVerDesc() {
            return VerDesc == null ? "" : VerDesc;
        }

        public int getVerFlag() {
            return VerFlag;
        }

        public String getVerUrl() {
            // Not null-guarded, unlike getVerDesc(), so a caller that uses this URL must handle
            // null itself.
            return VerUrl;
        }

        public String getVersion() {
            return Version;
        }

        public void setVerDesc(String VerDesc) {
            this.VerDesc = VerDesc;
        }

        public void setVerFlag(int VerFlag) {
            this.VerFlag = VerFlag;
        }

        public void setVerUrl(String VerUrl) {
            this.VerUrl = VerUrl;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }
    }

    public static class IFaceBean {

        private int IFID;
        private String IFTxt;
        private int IFType;
        private String ImgSrc;
        private String Link;
        private int ShowType;
        private int Status;

        public int getIFID() {
            return IFID;
        }

        public String getIFTxt() {
            return IFTxt;
        }

        public int getIFType() {
            return IFType;
        }

        public String getImgSrc() {
            return ImgSrc;
        }

        public String getLink() {
            return Link;
        }

        public int getShowType() {
            return ShowType;
        }

        public int getStatus() {
            return Status;
        }

        public void setIFID(int IFID) {
            this.IFID = IFID;
        }

        public void setIFTxt(String IFTxt) {
            this.IFTxt = IFTxt;
        }

        public void setIFType(int IFType) {
            this.IFType = IFType;
        }

        public void setImgSrc(String ImgSrc) {
            this.ImgSrc = ImgSrc;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public void setShowType(int ShowType) {
            this.ShowType = ShowType;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
