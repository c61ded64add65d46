package com.valrabex.meiyi.action.appointment.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选择时间项目分类
 */
public class HasChosenVo {

	/**
	 * 时间
	 */
	public List<String> timeVale=new ArrayList<>();

	/**
	 * 服务总时长
	 */
	public String timeLongVale;

}
