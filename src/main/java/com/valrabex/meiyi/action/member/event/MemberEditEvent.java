/*
 * Wraps one MemberDetailVo.BaseinfoBean that is passed to the constructor and can be read or
 * replaced through a getter and setter. The reference is stored as given, without copying.
 */
package com.valrabex.meiyi.action.member.event;

import com.valrabex.meiyi.action.member.vo.MemberDetailVo;

/**
 * 编辑按钮的事件
 */

public class MemberEditEvent {

    private MemberDetailVo.BaseinfoBean memberInfo;

    public MemberEditEvent(MemberDetailVo.BaseinfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public MemberDetailVo.BaseinfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberDetailVo.BaseinfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }
}
