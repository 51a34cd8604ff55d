/*
 * Holds a contact payload read through Gson: a group key, four QQ string fields and a list of
 * question entries, each with a title, a description and an open flag. Every field carries a
 * @SerializedName, so the JSON keys are fixed by those annotations rather than by the Java field
 * names, and renaming a field leaves the key unchanged. No getter substitutes a default, so a key
 * missing from the input leaves its getter returning null, or false for the flag.
 */
package com.velredex.xrb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactBean {

    @SerializedName("GroupKey")
    private String groupKey;
    @SerializedName("QQ1")
    private String qQ1;
    @SerializedName("QQ2")
    private String qQ2;
    @SerializedName("QQ3")
    private String qQ3;
    @SerializedName("QQ4")
    private String qQ4;
    /**
     * May be null when the key is absent, so check it before iterating.
     */
    @SerializedName("Ques")
    private List<QuesBean> ques;

    public String getGroupKey() {
        return groupKey;
    }

    public String getQQ1() {
        return qQ1;
    }

    public String getQQ2() {
        return qQ2;
    }

    public String getQQ3() {
        return qQ3;
    }

    public String getQQ4() {
        return qQ4;
    }

    public List<QuesBean> getQues() {
        return ques;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setQQ1(String qQ1) {
        this.qQ1 = qQ1;
    }

    public void setQQ2(String qQ2) {
        this.qQ2 = qQ2;
    }

    public void setQQ3(String qQ3) {
        this.qQ3 = qQ3;
    }

    public void setQQ4(String qQ4) {
        this.qQ4 = qQ4;
    }

    public void setQues(List<QuesBean> ques) {
        this.ques = ques;
    }

    public static class QuesBean {

        @SerializedName("Desc")
        private String desc;
        @SerializedName("Title")
        private String title;
        /**
         * The key is lower-camel "isOpen", unlike the capitalized keys above, and the accessors
         * drop the prefix as isOpen() and setOpen().
         */
        @SerializedName("isOpen")
        private boolean isOpen;

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
