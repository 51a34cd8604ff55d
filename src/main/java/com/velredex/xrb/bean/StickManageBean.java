/*
 * Holds one text and the same kind of TaskBean.TasksBean list as StickBean, kept by reference and
 * null until set.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class StickManageBean {

    private String ShowTips;
    private List<TaskBean.TasksBean> BTask;

    public String getShowTips() {
        return ShowTips;
    }

    public void setShowTips(String ShowTips) {
        this.ShowTips = ShowTips;
    }

    public List<TaskBean.TasksBean> getBTask() {
        return BTask;
    }

    public void setBTask(List<TaskBean.TasksBean> BTask) {
        this.BTask = BTask;
    }

}
