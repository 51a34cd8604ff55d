/*
 * Holds a login result made of an integer status, a status message and a nested user record with a
 * UID string and an auth token.
 */
package com.velredex.xrb.bean;

public class LoginBean {
    private NewUser NewU;
    private int Status;
    private String StatusDesc;

    public NewUser getNewU() {
        return NewU;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setNewU(NewUser newU) {
        NewU = newU;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    /**
     * Not static, so each NewUser belongs to an enclosing LoginBean, and building one in code
     * takes bean.new NewUser().
     */
    public class NewUser {
        private String UID;
        /**
         * The field name is all lowercase, while the accessors spell it getAuthToken() and
         * setAuthToken().
         */
        private String authtoken;

        public String getAuthToken() {
            return authtoken;
        }

        public String getUID() {
            return UID;
        }

        public void setAuthToken(String authToken) {
            authtoken = authToken;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
    }
}
