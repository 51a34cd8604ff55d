/*
 * Carries one page of records, each with a header, a time string, a reason, a status code and a
 * UID, plus a has-more flag and a last-ID value. The list getter and most string getters turn null
 * into an empty value, so callers can read them without null checks. The header and the numbers
 * are returned as stored.
 */
package com.velredex.xrb.bean;

import java.util.ArrayList;
import java.util.List;

public class DarkRoomBean {

    private boolean HasMore;
    private int LastID;
    private List<DarkRoom> Records;

    public int getLastID() {
        return LastID;
    }

    /**
     * The empty list made for a null field is not stored back, so each such call returns a fresh
     * list and items added to it are lost.
     */
    public List<DarkRoom> getRecords() {
        return Records == null ? new ArrayList<>() : Records;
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

    public void setRecords(List<DarkRoom> Records) {
        this.Records = Records;
    }

    public static class DarkRoom {

        private String Header;
        private String NoralTime;
        private String Reason;
        private int Status;
        private String UID;

        public String getHeader() {
            return Header;
        }

        public String getNoralTime() {
            return NoralTime == null ? "" : NoralTime;
        }

        public String getReason() {
            return Reason == null ? "" : Reason;
        }

        public int getStatus() {
            return Status;
        }

        public String getUID() {
            return UID == null ? "" : UID;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setNoralTime(String NoralTime) {
            this.NoralTime = NoralTime;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
    }
}
