/*
 * Holds one public boolean, isMemberData, set at construction but still writable.
 */
package com.valrabex.meiyi.action.member.event;

/**
 * EnterServiceSubmitFragment 会员查询返回数据
 */

public class SelectedMemberEvent {
    public boolean isMemberData;

    public SelectedMemberEvent(boolean isMemberData) {
        this.isMemberData = isMemberData;
    }
}
