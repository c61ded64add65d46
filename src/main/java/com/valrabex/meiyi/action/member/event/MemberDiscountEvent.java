/*
 * Holds two public int values, birthdaydiscount and birthdayrecharge, that the constructor sets
 * and any holder can still change.
 */
package com.valrabex.meiyi.action.member.event;

public class MemberDiscountEvent {
    public int birthdaydiscount;
    public int birthdayrecharge;

    public MemberDiscountEvent(int birthdaydiscount, int birthdayrecharge) {
        this.birthdaydiscount = birthdaydiscount;
        this.birthdayrecharge = birthdayrecharge;
    }
}
