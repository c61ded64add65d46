package com.valrabex.meiyi.action.cash.event;

/**
 * 支付结束。paySuccess is false when the payment did not go through; isMember tells whether a
 * member (not a guest) paid.
 */
public class PaySuccessEvent {

    private boolean paySuccess;
    private boolean isMember;

    public PaySuccessEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public PaySuccessEvent(boolean paySuccess, boolean isMember) {
        this.paySuccess = paySuccess;
        this.isMember = isMember;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public boolean isMember() {
        return isMember;
    }
}
