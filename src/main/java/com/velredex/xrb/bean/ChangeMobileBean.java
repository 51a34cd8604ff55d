/*
 * Holds a Status int, a StatusDesc string and a NewU object of the inner NewBean type, which
 * carries an authtoken string and a UID.
 */
package com.velredex.xrb.bean;

public class ChangeMobileBean {

    private NewBean NewU;
    private int Status;
    private String StatusDesc;

    public NewBean getNewU() {
        return NewU;
    }

    public void setNewU(NewBean NewU) {
        this.NewU = NewU;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    /**
     * Declared without static, so creating one with new requires an enclosing ChangeMobileBean
     * instance, as in outer.new NewBean().
     */
    public class NewBean {

        private String authtoken;
        private int UID;

        public String getAuthtoken() {
            return authtoken;
        }

        public void setAuthtoken(String authtoken) {
            this.authtoken = authtoken;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }
    }
}
