/*
 * Carries one page of messages plus a has-more flag and a last-ID value. Each message holds an ID,
 * a type, a content string, a time string, a sender UID, a header image and an integer read
 * marker. No getter substitutes a default, so the list and any string read null when unset, and
 * numbers read 0.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class MsgBean {

    private boolean HasMore;
    private int LastID;
    private List<MsgsBean> Msgs;

    public int getLastID() {
        return LastID;
    }

    public List<MsgsBean> getMsgs() {
        // Returns the stored list itself, possibly null, so callers check it before iterating, and
        // any change made to it changes this bean.
        return Msgs;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setMsgs(List<MsgsBean> Msgs) {
        this.Msgs = Msgs;
    }

    public static class MsgsBean {

        private String Content;
        private String Header;
        /**
         * An int rather than a boolean, so readers compare it to a number.
         */
        private int IsRead;
        private int MID;
        private int MsgType;
        private String OptTime;
        private int UID;

        public String getContent() {
            return Content;
        }

        public String getHeader() {
            return Header;
        }

        public int getIsRead() {
            return IsRead;
        }

        public int getMID() {
            return MID;
        }

        public int getMsgType() {
            return MsgType;
        }

        public String getOptTime() {
            return OptTime;
        }

        public int getUID() {
            return UID;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public void setMID(int MID) {
            this.MID = MID;
        }

        public void setMsgType(int MsgType) {
            this.MsgType = MsgType;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }
}
