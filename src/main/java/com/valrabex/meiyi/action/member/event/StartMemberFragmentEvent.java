/*
 * Carries one SupportFragment from the fragmentation library as a target fragment. The constructor
 * stores the reference as given, and a getter and setter expose it.
 */
package com.valrabex.meiyi.action.member.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 选择完员工之后，通知跳转到弹出框员工列表
 */

public class StartMemberFragmentEvent {
    private SupportFragment mTargetFragment;

    public StartMemberFragmentEvent(SupportFragment targetFragment) {
        mTargetFragment = targetFragment;
    }

    public SupportFragment getTargetFragment() {
        return mTargetFragment;
    }

    public void setTargetFragment(SupportFragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}
