/*
 * Holds a count of activities and a list of activity definitions. Each definition keeps a code,
 * name, image, remark, start and end times, an effective range, per-person limit settings, a
 * priority, a state, and who added or modified it and when. The outer class overrides neither
 * elementType nor setDataList, and its entity is not Parcelable, so it cannot be passed through a
 * Parcel the way ActivityItemEntity can.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * @ Description: 获取所有活动数据
 **/

public class ActivityTypeInfoVo extends BaseVo {

    /**
     * 活动列表总数
     */
    private int total;

    /**
     * Null until setData runs. Nothing in this class ties total to data.size(), because the two
     * are set independently.
     */
    private List<ActivityTypeInfoEntity> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ActivityTypeInfoEntity> getData() {
        return data;
    }

    public void setData(List<ActivityTypeInfoEntity> data) {
        this.data = data;
    }

    /**
     * Plain bean with getters and setters only: no field is validated, parsed or derived from
     * another.
     */
    public static class ActivityTypeInfoEntity {
        private int activitycode;
        private String activityimgurl;
        private String activityname;
        private String activityremark;
        private String addemp;
        /**
         * Add and modify times are raw strings, so sorting or comparing them needs parsing outside
         * this class.
         */
        private String addtime;
        private String edatetime;
        private String effectiverange;
        private String effectiverangename;
        /**
         * empcommission is an int, so this bean can only hold whole-number commission values.
         */
        private int empcommission;
        /**
         * everyonelimitnum defaults to 0 when never set, which looks the same as an explicit 0.
         */
        private int everyonelimitnum;
        private String limittype;
        private String modifyemp;
        private String modifytime;
        private int prioritylevel;
        /**
         * sdatetime and edatetime are raw strings. Nothing here checks that the start time comes
         * before the end time.
         */
        private String sdatetime;
        /**
         * state and prioritylevel default to 0 when the source never sets them.
         */
        private int state;

        public int getActivitycode() {
            return activitycode;
        }

        public void setActivitycode(int activitycode) {
            this.activitycode = activitycode;
        }

        public String getActivityimgurl() {
            return activityimgurl;
        }

        public void setActivityimgurl(String activityimgurl) {
            this.activityimgurl = activityimgurl;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getActivityremark() {
            return activityremark;
        }

        public void setActivityremark(String activityremark) {
            this.activityremark = activityremark;
        }

        public String getAddemp() {
            return addemp;
        }

        public void setAddemp(String addemp) {
            this.addemp = addemp;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getEdatetime() {
            return edatetime;
        }

        public void setEdatetime(String edatetime) {
            this.edatetime = edatetime;
        }

        public String getEffectiverange() {
            return effectiverange;
        }

        public void setEffectiverange(String effectiverange) {
            this.effectiverange = effectiverange;
        }

        public String getEffectiverangename() {
            return effectiverangename;
        }

        public void setEffectiverangename(String effectiverangename) {
            this.effectiverangename = effectiverangename;
        }

        public int getEmpcommission() {
            return empcommission;
        }

        public void setEmpcommission(int empcommission) {
            this.empcommission = empcommission;
        }

        public int getEveryonelimitnum() {
            return everyonelimitnum;
        }

        public void setEveryonelimitnum(int everyonelimitnum) {
            this.everyonelimitnum = everyonelimitnum;
        }

        public String getLimittype() {
            return limittype;
        }

        public void setLimittype(String limittype) {
            this.limittype = limittype;
        }

        public String getModifyemp() {
            return modifyemp;
        }

        public void setModifyemp(String modifyemp) {
            this.modifyemp = modifyemp;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public int getPrioritylevel() {
            return prioritylevel;
        }

        public void setPrioritylevel(int prioritylevel) {
            this.prioritylevel = prioritylevel;
        }

        public String getSdatetime() {
            return sdatetime;
        }

        public void setSdatetime(String sdatetime) {
            this.sdatetime = sdatetime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
