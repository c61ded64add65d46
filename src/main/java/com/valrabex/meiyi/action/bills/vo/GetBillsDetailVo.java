/*
 * Holds a list of BillsDetailBean rows, an int count and a nested PriceMapBean of six double
 * amounts, each reached through plain getters and setters. It adds these to whatever BaseVo
 * carries, and nothing here computes, checks or links the values to one another.
 */
package com.valrabex.meiyi.action.bills.vo;

import com.valrabex.meiyi.action.bills.bean.BillsDetailBean;
import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class GetBillsDetailVo extends BaseVo {

    private PriceMapBean priceMap;
    /**
     * Stays null until setData is called; nothing here puts an empty list in its place.
     */
    private List<BillsDetailBean> data;
    /**
     * Set on its own, so it need not equal data.size(); it reads 0 until set.
     */
    private int totlenum;

    public PriceMapBean getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(PriceMapBean priceMap) {
        this.priceMap = priceMap;
    }

    public List<BillsDetailBean> getData() {
        return data;
    }

    public void setData(List<BillsDetailBean> data) {
        this.data = data;
    }

    public int getTotlenum() {
        return totlenum;
    }

    public void setTotlenum(int totlenum) {
        this.totlenum = totlenum;
    }

    /**
     * Static nested, so it can be created without a GetBillsDetailVo; each of its six doubles
     * reads 0.0 until its setter is called.
     */
    public static class PriceMapBean {

        private double leftActualAmount;
        private double leftDiscount;
        private double originalAmount;
        private double rightActualAmount;
        private double rightDiscount;
        private double finalDiscount;

        public double getLeftActualAmount() {
            return leftActualAmount;
        }

        public void setLeftActualAmount(double leftActualAmount) {
            this.leftActualAmount = leftActualAmount;
        }

        public double getLeftDiscount() {
            return leftDiscount;
        }

        public void setLeftDiscount(double leftDiscount) {
            this.leftDiscount = leftDiscount;
        }

        public double getOriginalAmount() {
            return originalAmount;
        }

        public void setOriginalAmount(double originalAmount) {
            this.originalAmount = originalAmount;
        }

        public double getRightActualAmount() {
            return rightActualAmount;
        }

        public void setRightActualAmount(double rightActualAmount) {
            this.rightActualAmount = rightActualAmount;
        }

        public double getRightDiscount() {
            return rightDiscount;
        }

        public void setRightDiscount(double rightDiscount) {
            this.rightDiscount = rightDiscount;
        }

        public double getFinalDiscount() {
            return finalDiscount;
        }

        public void setFinalDiscount(double finalDiscount) {
            this.finalDiscount = finalDiscount;
        }
    }
}
