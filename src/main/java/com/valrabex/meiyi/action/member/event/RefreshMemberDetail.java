package com.valrabex.meiyi.action.member.event;

/**
 * 刷新MemberDetailFragment的数据
 * */
public class RefreshMemberDetail {
}
