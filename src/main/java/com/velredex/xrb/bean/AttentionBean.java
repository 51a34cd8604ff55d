/*
 * Combines a LastID number with two lists: Tops, whose entries are the nested TopsBean holding a
 * user's UID, NickName, Header and Viper, and Tasks, whose elements are TaskBean.TasksBean. The
 * getters return the stored list references themselves, so changes made through them reach this
 * object.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class AttentionBean {

    private int LastID;

    public int getLastID() {
        return LastID;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    private List<AttentionBean.TopsBean> Tops;
    private List<TaskBean.TasksBean> Tasks;

    public List<AttentionBean.TopsBean> getTops() {
        return Tops;
    }

    public void setTops(List<AttentionBean.TopsBean> Tops) {
        this.Tops = Tops;
    }

    public List<TaskBean.TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TaskBean.TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    /**
     * Static nested, so it can be created without an AttentionBean; ints that are not set read 0
     * and strings read null.
     */
    public static class TopsBean {

        private int UID;
        private String NickName;
        private String Header;
        private int Viper;

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public int getViper() {
            return Viper;
        }

        public void setViper(int Viper) {
            this.Viper = Viper;
        }
    }
}
