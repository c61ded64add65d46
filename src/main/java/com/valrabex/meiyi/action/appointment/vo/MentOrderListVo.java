/*
 * Holds a total, a day-count block and a list of order records as public fields without logic, in
 * the same shape as AppointmentListVo.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 美院预约订单列表
 */
public class MentOrderListVo extends BaseVo {

	public int total;
	public DayscountBean dayscount;
	public List<DataBean> data;

	public static class DayscountBean {
		public int dayone;
		public int dayfour;
		public int daytwo;
		public int daythree;
	}

	public static class DataBean {

		public int customercode;
		public String customername;
		public String deptname;
		public int empno;
		public String empname;
		public String deptimgurl;
		public int deptcode;
		public String deptaddress;
		public String detaileids;
		public String orderno;
		public int orderstate;
		public String appointmenttime;
		public int servicetimelong;
		public String itemnames;
		public String itemcodes;
		public String orderdate;
		public String tel;
		public String ordertime;
		public String remark;
		public String masterid;
		public int itemnum;
		/**
		 * Kept as text, so comparing it with a time requires parsing it first.
		 */
		public String overduetime;
		public String icourl;
		/**
		 * Unlike in AppointmentListVo, detailedlist here is a wildcard list, so its elements are
		 * read as Object.
		 */
		public List<?> detailedlist;
	}
}
