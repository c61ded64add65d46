/*
 * Pairs a duration string with a list of time entries that each carry an int select value.
 */
package com.valrabex.meiyi.action.appointment.vo;

import java.util.ArrayList;
import java.util.List;

public class SelectAppointmentTimeVo {
	public String timeLongVale;
	/**
	 * Starts as an empty list rather than null, unless it is reassigned.
	 */
	public List<AppointmentTime> timeVale = new ArrayList<>();

	public static class AppointmentTime {
		public String time;
		public int select;
	}
}
