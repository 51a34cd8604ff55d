/*
 * Holds two texts and a list of TaskBean.TasksBean items. The list is stored and returned as the
 * same reference and stays null until it is set.
 */
package com.velredex.xrb.bean;

import java.util.List;

public class StickBean {

    private String PriceTxt;
    private String RuleTxt;
    private List<TaskBean.TasksBean> BTask;

    public String getPriceTxt() {
        return PriceTxt;
    }

    public void setPriceTxt(String PriceTxt) {
        this.PriceTxt = PriceTxt;
    }

    public String getRuleTxt() {
        return RuleTxt;
    }

    public void setRuleTxt(String RuleTxt) {
        this.RuleTxt = RuleTxt;
    }

    public List<TaskBean.TasksBean> getBTask() {
        return BTask;
    }

    public void setBTask(List<TaskBean.TasksBean> BTask) {
        this.BTask = BTask;
    }


}
