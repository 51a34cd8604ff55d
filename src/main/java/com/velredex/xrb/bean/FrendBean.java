/*
 * Carries a page of user records, each with a UID, nickname, registration time, status and header
 * image, plus a has-more flag. Only getHeader() substitutes an empty string for null. The list and
 * the other strings are returned as stored and may be null.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class FrendBean {

    private boolean HasMore;
    /**
     * The field and the nested type share the name Record. Java keeps field names and type names
     * apart, and inside this class Record means the nested class, not java.lang.Record.
     */
    private List<Record> Record;

    public List<Record> getRecord() {
        return Record;
    }

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public void setRecord(List<Record> Record) {
        this.Record = Record;
    }

    public static class Record {

        private String Header;
        private String NickName;
        private String RegistTime;
        private int Status;
        private int UID;

        public String getHeader() {
            return Header == null ? "" : Header;
        }

        public String getNickName() {
            return NickName;
        }

        public String getRegistTime() {
            return RegistTime;
        }

        public int getStatus() {
            return Status;
        }

        public int getUID() {
            return UID;
        }

        public void setHeader(String header) {
            Header = header;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setRegistTime(String RegistTime) {
            this.RegistTime = RegistTime;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }
}
