/*
 * Holds a task-type listing as plain Serializable fields with unchecked accessors: a description
 * plus a list of task types, each with limits, amounts and fees.
 */
package com.velredex.xrb.bean;

import java.io.Serializable;
import java.util.List;

/*任务类型*/
public class TaskTypeBean implements Serializable{

    private String TypeDesc;
    /**
     * Every element must itself be Serializable, which is why TaskTypesBean implements the
     * interface. Otherwise serializing the outer bean would throw NotSerializableException.
     */
    private List<TaskTypesBean> TaskTypes;

    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String TypeDesc) {
        this.TypeDesc = TypeDesc;
    }

    public List<TaskTypesBean> getTaskTypes() {
        return TaskTypes;
    }

    public void setTaskTypes(List<TaskTypesBean> TaskTypes) {
        this.TaskTypes = TaskTypes;
    }

    /**
     * Neither class declares serialVersionUID, so Java computes one from the class shape. Adding,
     * removing or retyping a field makes previously serialized copies fail to load with
     * InvalidClassException.
     */
    public static class TaskTypesBean implements Serializable {

        private int TTypeID;
        private String TypeName;
        private String TypeImg;
        private int MinNums;
        /**
         * MinMoney, ServiceFee and VipService are doubles, so arithmetic on them can carry binary
         * rounding error.
         */
        private double MinMoney;
        private int Category;
        private int ParentID;
        private double ServiceFee;
        private double VipService;
        private int TaskLimit;

        public int getTTypeID() {
            return TTypeID;
        }

        public void setTTypeID(int TTypeID) {
            this.TTypeID = TTypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeImg() {
            return TypeImg;
        }

        public void setTypeImg(String TypeImg) {
            this.TypeImg = TypeImg;
        }

        public int getMinNums() {
            return MinNums;
        }

        public void setMinNums(int MinNums) {
            this.MinNums = MinNums;
        }

        public double getMinMoney() {
            return MinMoney;
        }

        public void setMinMoney(double MinMoney) {
            this.MinMoney = MinMoney;
        }

        public int getCategory() {
            return Category;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public int getParentID() {
            return ParentID;
        }

        public void setParentID(int ParentID) {
            this.ParentID = ParentID;
        }

        public double getServiceFee() {
            return ServiceFee;
        }

        public void setServiceFee(double ServiceFee) {
            this.ServiceFee = ServiceFee;
        }

        public double getVipService() {
            return VipService;
        }

        public void setVipService(double VipService) {
            this.VipService = VipService;
        }

        public int getTaskLimit() {
            return TaskLimit;
        }

        public void setTaskLimit(int TaskLimit) {
            this.TaskLimit = TaskLimit;
        }
    }
}
