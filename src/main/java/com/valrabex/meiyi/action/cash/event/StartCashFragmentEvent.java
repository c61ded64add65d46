/*
 * Carries one SupportFragment reference, passed to the constructor and replaceable through the
 * setter.
 */
package com.valrabex.meiyi.action.cash.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartCashFragmentEvent {

    private SupportFragment mTargetFragment;
    public StartCashFragmentEvent(SupportFragment fragment){
        mTargetFragment = fragment;
    }

    public SupportFragment getTargetFragment() {
        return mTargetFragment;
    }

    public void setTargetFragment(SupportFragment targetFragment) {
        mTargetFragment = targetFragment;
    }
}
