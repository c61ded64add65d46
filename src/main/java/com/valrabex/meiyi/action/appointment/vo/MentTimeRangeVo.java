/*
 * Holds one bean whose five string lists, times1 to times5, are separate fields that each stay
 * null unless set.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class MentTimeRangeVo extends BaseVo {

	public TimesmapBean timesmap;

	public static class TimesmapBean {
		public List<String> times3;
		public List<String> times2;
		public List<String> times1;
		public List<String> times5;
		public List<String> times4;
	}
}
