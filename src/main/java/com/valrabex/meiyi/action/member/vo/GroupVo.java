package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * Grouping result. Only consumefrequency, lastconsumetonowdaynum, maxdayinterval, total and rows
 * are kept; other sample keys such as salemoney and groupname are dropped at this level.
 */
public class GroupVo extends BaseVo {

    /**
     * rows : [{"detailid":62113,"groupid":"14","gvipcode":70527,"lastconsumetonowdaynum":21,"matchcondition":"分组规则：消费频率 指定时间段内： 2017-08-14至2017-08-24 ， 按次数 多余 2         最后一次消费至今的天数 等于 21   ","saletime":"0","rechargemoney":0,"rechargetime":"0","maxdayinterval":1,"customername":"","deptname":"","birthday":"1970-01-01","consumefrequency":0,"source":"羽时空APP","masterid":"","salemoney":0,"tel":"","groupname":"kkk"}]
     * total : 1
     * consumefrequency : 3
     * rechargemoney : 0
     * salemoney : 100
     * lastconsumetonowdaynum : 0
     * saletime : 2017-08-11
     * rechargetime : 0
     * maxdayinterval : 0
     * detailid : 0
     * groupid : 1
     * groupname : 大众
     */

    public int consumefrequency;
    public int lastconsumetonowdaynum;
    public int maxdayinterval;
    public int total;
    /**
     * Null when absent. In the sample, total 1 matches one row, but nothing here enforces that.
     */
    public List<RowsBean> rows;

    /**
     * Per-customer row of a group. Fields mirror a subset of the sample keys.
     */
    public static class RowsBean {
        /**
         * detailid : 62113
         * groupid : 14
         * gvipcode : 70527
         * lastconsumetonowdaynum : 21
         * matchcondition : 分组规则：消费频率 指定时间段内： 2017-08-14至2017-08-24 ， 按次数 多余 2         最后一次消费至今的天数 等于 21
         * saletime : 0
         * rechargemoney : 0
         * rechargetime : 0
         * maxdayinterval : 1
         * customername :
         * deptname :
         * birthday : 1970-01-01
         * consumefrequency : 0
         * source : 羽时空APP
         * masterid :
         * salemoney : 0
         * tel :
         * groupname : kkk
         */
        public int detailid;
        public int groupid;
        public int customercode;
        /**
         * salemoney is a double while rechargemoney is an int, so a fractional recharge value
         * cannot be held.
         */
        public double salemoney;
        public int rechargemoney;
        /**
         * Human-readable rule text, including runs of spaces. Shown as is, not parsed.
         */
        public String matchcondition;
        public String customername;
        public String deptname;
        public String source;
        public String masterid;
        public String tel;
        public String groupname;
        public String birthday;

    }
}
