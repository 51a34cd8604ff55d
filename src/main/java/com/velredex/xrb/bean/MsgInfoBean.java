/*
 * Carries one page of conversation records plus a has-more flag and an integer IsBlack value. Each
 * record has a message ID and type, content, a time string, a header image, and both a FromID and
 * a ToID. Only the record header is null-guarded, so the list and the other strings may be null.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class MsgInfoBean {

    private boolean HasMore;
    private int IsBlack;
    private List<RecordBean> Record;

    public int getIsBlack() {
        return IsBlack;
    }

    public List<RecordBean> getRecord() {
        // Returns the raw list, possibly null, with no empty-list fallback of the kind
        // DarkRoomBean.getRecords() has.
        return Record;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setIsBlack(int IsBlack) {
        this.IsBlack = IsBlack;
    }

    public void setRecord(List<RecordBean> Record) {
        this.Record = Record;
    }

    public static class RecordBean {

        private String Content;
        private int FromID;
        private String Header;
        private int MID;
        private int MsgType;
        private String OptTime;
        private int ToID;

        public String getContent() {
            return Content;
        }

        public int getFromID() {
            return FromID;
        }

        public String getHeader() {
            // Returns an empty string for null, so the value can be passed on without a check.
            // getContent() and getOptTime() have no such guard.
            return Header == null ? "" : Header;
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

        public int getToID() {
            return ToID;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setFromID(int FromID) {
            this.FromID = FromID;
        }

        public void setHeader(String Header) {
            this.Header = Header;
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

        public void setToID(int ToID) {
            this.ToID = ToID;
        }
    }
}
