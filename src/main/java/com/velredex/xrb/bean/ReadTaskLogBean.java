/*
 * Holds a list of Details rows and a LastID value. getDetails substitutes an empty list for null,
 * and every Details getter substitutes an empty string for null. Every row field, including UID,
 * is a String.
 */
package com.velredex.xrb.bean;

import java.util.ArrayList;
import java.util.List;

public class ReadTaskLogBean {

    private int LastID;
    /**
     * The field and the nested class are both named Details. Java keeps type names and variable
     * names apart, so List<Details> names the class while the bare Details in the methods names
     * the field.
     */
    private List<Details> Details;

    /**
     * A null field yields a fresh ArrayList on each call, so items added to it are not kept; use
     * setDetails to store a list.
     */
    public List<ReadTaskLogBean.Details> getDetails() {
        return Details == null? new ArrayList<>(): Details;
    }

    public int getLastID() {
        return LastID;
    }

    public void setDetails(List<ReadTaskLogBean.Details> details) {
        Details = details;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public static class Details {

        private String Header;
        private String IPAddr;
        private String OptTime;
        private String OrginLink;
        /**
         * UID is a String here, unlike the int UID fields in the other beans, so comparing it with
         * an int identifier needs a conversion.
         */
        private String UID;

        public String getHeader() {
            return Header == null? "": Header;
        }

        public String getIPAddr() {
            return IPAddr == null? "": IPAddr;
        }

        public String getOptTime() {
            return OptTime == null? "": OptTime;
        }

        public String getOrginLink() {
            return OrginLink == null? "": OrginLink;
        }

        public String getUID() {
            return UID == null? "": UID;
        }

        public void setHeader(String header) {
            Header = header;
        }

        public void setIPAddr(String IPAddr) {
            this.IPAddr = IPAddr;
        }

        public void setOptTime(String optTime) {
            OptTime = optTime;
        }

        public void setOrginLink(String orginLink) {
            OrginLink = orginLink;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
    }
}
