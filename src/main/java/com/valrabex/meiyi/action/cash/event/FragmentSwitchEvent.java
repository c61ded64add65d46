package com.valrabex.meiyi.action.cash.event;

/**
 * 切换主界面的 Tab。viewId is the id of the side-menu row, e.g. R.id.rlMenuCash or R.id.rlMenuBills.
 */
public class FragmentSwitchEvent {

    public int viewId;

    public FragmentSwitchEvent(int viewId) {
        this.viewId = viewId;
    }
}
