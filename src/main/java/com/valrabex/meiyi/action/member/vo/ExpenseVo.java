/*
 * Models an expense listing: total is a count taken from the response, and data holds one DataBean
 * per row, each with an order number, names, a date string and three money values. total is stored
 * apart from data and nothing here keeps it equal to data.size(), so loop over data itself rather
 * than up to total.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class ExpenseVo extends BaseVo {

    /**
     * total : 1
     * data : [{"actualmoney":0,"empname":"","orderdate":"2017-07-11","piname":"测试项目","price":8,"totleprice":6}]
     */
    private int total;
    /**
     * Null until set. getData returns this same list object, so edits made through it change this
     * instance.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The field declarations are split around the first accessor pair. orderno and
     * vipcodeorvipitemname come first but behave like the other fields.
     */
    public static class DataBean {
        /**
         * actualmoney : 0
         * empname :
         * orderdate : 2017-07-11
         * piname : 测试项目
         * price : 8
         * totleprice : 6
         * orderno:string
         * vipcodeorvipitemname:string
         */
        private String orderno;
        private String vipcodeorvipitemname;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getVipcodeorvipitemname() {
            return vipcodeorvipitemname;
        }

        public void setVipcodeorvipitemname(String vipcodeorvipitemname) {
            this.vipcodeorvipitemname = vipcodeorvipitemname;
        }

        /**
         * The money fields are doubles, so totals summed over many rows can pick up binary
         * rounding error. Round them before display.
         */
        private double actualmoney;
        private String empname;
        /**
         * The date is kept as an unparsed string, so sorting or comparing rows by date needs
         * parsing first.
         */
        private String orderdate;
        private String piname;
        private double price;
        /**
         * The field is spelled totleprice, and its accessor names follow that spelling, so
         * renaming the field means renaming getTotleprice and setTotleprice too.
         */
        private double totleprice;

        public double getActualmoney() {
            return actualmoney;
        }

        public void setActualmoney(double actualmoney) {
            this.actualmoney = actualmoney;
        }

        public String getEmpname() {
            return empname;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getPiname() {
            return piname;
        }

        public void setPiname(String piname) {
            this.piname = piname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTotleprice() {
            return totleprice;
        }

        public void setTotleprice(double totleprice) {
            this.totleprice = totleprice;
        }
    }
}
