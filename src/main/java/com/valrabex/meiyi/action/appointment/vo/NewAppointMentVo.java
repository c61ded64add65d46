package com.valrabex.meiyi.action.appointment.vo;

/**
 * Plain holder, not a BaseVo. empno is a String here while the other types hold it as an int.
 */
public class NewAppointMentVo {
	// 当前预约订单 商家ID
	public int deptcode;

	// 技师名称
	public String empname;

	// 技师工号
	public String empno;

	// 预约时间
	public String appointmenttime;

	// 项目组ID
	public String detaileids;

	// 项目ID
	public String itemcodes;

	// 项目名称
	public String itemnames;

	// 电话
	public String tel;

	// 备注
	public String remark;

	// 服务时长
	public int servicetimelong;

	// 会员ID
	public int customercode;


}
