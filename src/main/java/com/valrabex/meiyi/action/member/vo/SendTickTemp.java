/*
 * Pairs a coupon count with a coupon code. The constructor sets both public fields and nothing
 * validates them.
 */
package com.valrabex.meiyi.action.member.vo;

public class SendTickTemp {
    //卡券张数
    public int count;
    //卡券单号
    public String couponcode;

    public SendTickTemp(int count, String couponcode) {
        this.count = count;
        this.couponcode = couponcode;
    }
}
