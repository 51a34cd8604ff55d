/*
 * Holds three lists and a last-ID value: task entries of type TaskBean.TasksBean, and two lists,
 * Tops and Users, which share the TopsBean element type. Each TopsBean describes a user (UID,
 * nickname, header, Viper) and nests its own list of the same task type. No getter substitutes a
 * default, so any list or string that was not set reads as null.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class FollowUserBean {

    private int LastID;
    private List<TaskBean.TasksBean> Tasks;
    private List<TopsBean> Tops;
    private List<TopsBean> Users;

    public int getLastID() {
        return LastID;
    }

    public List<TaskBean.TasksBean> getTasks() {
        return Tasks;
    }

    public List<TopsBean> getTops() {
        return Tops;
    }

    public List<TopsBean> getUsers() {
        return Users;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public void setTasks(List<TaskBean.TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    public void setTops(List<TopsBean> Tops) {
        this.Tops = Tops;
    }

    public void setUsers(List<TopsBean> Users) {
        this.Users = Users;
    }

    public static class TopsBean {

        private List<TaskBean.TasksBean> FocusTs;
        private String Header;
        /**
         * An int here, unlike FocusBean where the field of the same name is a boolean, so code
         * that compares the two must map the int explicitly.
         */
        private int IsFocus;
        private String NickName;
        private int UID;
        private int Viper;

        public List<TaskBean.TasksBean> getFocusTs() {
            return FocusTs;
        }

        public String getHeader() {
            return Header;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        public String getNickName() {
            return NickName;
        }

        public int getUID() {
            return UID;
        }

        public int getViper() {
            return Viper;
        }

        public void setFocusTs(List<TaskBean.TasksBean> focusTs) {
            FocusTs = focusTs;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }
    }
}
