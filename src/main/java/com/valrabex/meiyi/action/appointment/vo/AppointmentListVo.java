/*
 * Holds a total, a day-count block and a list of appointment records, all as public fields without
 * logic. It has the same shape as MentOrderListVo, whose records add itemnum, overduetime and
 * icourl and keep detailedlist as a list.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class AppointmentListVo extends BaseVo {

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
		public String deptimgurl;
		public String deptname;
		public String deptaddress;
		public int deptcode;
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
		public String detaileids;
		public String empname;
		public int empno;
		public DetailedlistBean detailedlist;
		/**
		 * Declares no fields, so an instance of it carries no data.
		 */
		public static class DetailedlistBean {
		}
	}
}
