/*
 * Response for recommended items: a total plus a list of RowsBean rows, each keeping an id, group,
 * item code, name, image location, price and a selection flag as public fields.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 推荐标签vo
 */

public class RecommendLabelVo extends BaseVo {


    /**
     * rows : [{"id":33401,"groupid":14,"itemcode":70214,"iscontainfirstitem":0,"parentid":6,"childs":0,"itemname":"注册送酸奶面膜","imgurl":"http://203.0.113.10:90/group1/M00/00/00/sample.png","itemurl":"","itemprice":233,"cost":0.22,"istax":1,"vipcode":70522,"isrecommend":1,"cgid":184,"gprice":5,"isvisible":0,"isforbidden":0,"updatetype":0,"updatebatch":0,"pilevel":0,"groupname":"lala_分组","isSelected":false},{"id":33401,"groupid":14,"itemcode":70214,"iscontainfirstitem":0,"parentid":6,"childs":0,"itemname":"注册送酸奶面膜","imgurl":"http://203.0.113.10:90/group1/M00/00/00/sample.png","itemurl":"","itemprice":233,"cost":0.22,"istax":1,"vipcode":70522,"isrecommend":1,"cgid":184,"gprice":5,"isvisible":0,"isforbidden":0,"updatetype":0,"updatebatch":0,"pilevel":0,"groupname":"lala_分组","isSelected":false}]
     * total : 1
     */

    public int total;
    /**
     * total is kept apart from rows, so it need not match rows.size(). Iterate rows directly
     * instead.
     */
    public List<RowsBean> rows;

    /**
     * Has fields for only seven of the keys listed below. Reading any other key needs a new field
     * added here.
     */
    public static class RowsBean {
        /**
         * id : 33401
         * groupid : 14
         * itemcode : 70214
         * iscontainfirstitem : 0
         * parentid : 6
         * childs : 0
         * itemname : 注册送酸奶面膜
         * imgurl : http://203.0.113.10:90/group1/M00/00/00/sample.png
         * itemurl :
         * itemprice : 233.0
         * cost : 0.22
         * istax : 1
         * vipcode : 70522
         * isrecommend : 1
         * cgid : 184
         * gprice : 5.0
         * isvisible : 0
         * isforbidden : 0
         * updatetype : 0
         * updatebatch : 0
         * pilevel : 0
         * groupname : lala_分组
         * isSelected : false(是否选中)
         */

        public int id;
        public int groupid;
        public int itemcode;
        public String itemname;
        public String imgurl;
        /**
         * The price is a double, so fractional prices are kept as they arrive.
         */
        public double itemprice;
        /**
         * False until set. Rows are shared by reference, so toggling it on a row reached through
         * rows changes it for every holder of that list.
         */
        public boolean isSelected;

    }
}
