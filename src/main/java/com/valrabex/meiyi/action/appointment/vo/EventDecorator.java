/*
 * Draws a dot of radius 5 under every calendar day found in the given set. The calendar calls
 * shouldDecorate for each day and decorate applies the dot to the days that matched.
 */
package com.valrabex.meiyi.action.appointment.vo;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.valrabex.mvp.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 日历上给指定日期加一个圆点
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    /**
     * @param color 圆点颜色的资源 id（如 R.color.main_menu_text_color）
     */
    public EventDecorator(int color, ArrayList<CalendarDay> dates) {
        // The resource id is turned into a color value once, here, not on every decorate call.
        this.color = UIUtils.getColor(color);
        // Copied into a set so each day check is a hash lookup, duplicates collapse, and later
        // changes to the caller's list have no effect.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
