/*
 * Carries a page of entries as two lists, Tasks and Users, which share the UsersBean element type,
 * plus a has-more flag and a last-ID value. Each entry mixes user fields (UID, header, credit,
 * Viper) with task fields (task ID, title, type name, reward, time). The string getters on an
 * entry turn null into an empty string, so callers can format them without checks.
 */
package com.velredex.xrb.bean;

import java.util.ArrayList;
import java.util.List;

public class FollowBean {

    private boolean HasMore;
    private int LastID;
    private List<UsersBean> Tasks;
    private List<UsersBean> Users;

    public int getLastID() {
        return LastID;
    }

    /**
     * Only this list falls back to a new empty ArrayList when null, and the fallback is not
     * stored, so additions to it are lost.
     */
    public List<UsersBean> getTasks() {
        return Tasks == null ? new ArrayList<>() : Tasks;
    }

    /**
     * Unlike getTasks(), this returns the raw field, so it is null when no users were set.
     */
    public List<UsersBean> getUsers() {
        return Users;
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

    public void setTasks(List<UsersBean> Tasks) {
        this.Tasks = Tasks;
    }

    public void setUsers(List<UsersBean> Users) {
        this.Users = Users;
    }

    public static class UsersBean {

        private int Credit;
        private String Header;
        private String OptTime;
        private String PName;
        /**
         * A double, so fractional rewards survive. The numeric fields have no null form and read 0
         * when unset.
         */
        private double Reward;
        private int TaskID;
        private String Title;
        private String TypeName;
        private int UID;
        private int Viper;

        public int getCredit() {
            return Credit;
        }

        public String getHeader() {
            return Header == null ? "" : Header;
        }

        public String getOptTime() {
            return OptTime == null ? "" : OptTime;
        }

        public String getPName() {
            return PName == null ? "" : PName;
        }

        public double getReward() {
            return Reward;
        }

        public int getTaskID() {
            return TaskID;
        }

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public String getTypeName() {
            return TypeName == null ? "" : TypeName;
        }

        public int getUID() {
            return UID;
        }

        public int getViper() {
            return Viper;
        }

        public void setCredit(int Credit) {
            this.Credit = Credit;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setOptTime(String OptTime) {
            this.OptTime = OptTime;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public void setReward(double Reward) {
            this.Reward = Reward;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }
    }
}
