/*
 * Shows a dialog with year, month and day wheels, built from dialog_date_selector and set to today
 * once the wrapper calls the helper callback. The three list fields are shared state: the wheels
 * display them, and selections are read back by index into them. Changing the year or month
 * rebuilds the day list only when the day count differs, so February and 30-day months get the
 * right length. Tapping the hidden-years row toggles the year wheel, and getSelectedDate then
 * returns "yyyy-MM-dd" or "MM-dd" text.
 */
package com.valrabex.meiyi.action.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.adapter.ViewHelpers;
import com.valrabex.mvp.view.WheelView;
import com.valrabex.mvp.view.WrapperDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelector extends WrapperDialog {

    /**
     * Holds "1900" through "2050"; the index of a year here is its wheel position.
     */
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    /**
     * Refilled in place by getDayList. The year and month listeners compare its size with the new
     * day count.
     */
    List<String> dayList = new ArrayList<>();
    /**
     * Starts true, so the year wheel is shown. It is read by getSelectedDate and getYears.
     */
    private boolean isShowYears = true;

    public DateSelector(Context context) {
        super(context, R.style.AlertTipsDialogTheme);
        setHelperCallback(new HelperCallback() {
            @Override
            public void help(Dialog dialog, ViewHelpers helper) {
                final WheelView wvYear = (WheelView) helper.getView(R.id.wv_year);
                wvYear.setOffset(2);

                wvYear.setItems(getYearList());
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // indexOf finds the current year only while it lies between 1900 and 2050;
                // otherwise it returns -1.
                wvYear.setSeletion(yearList.indexOf(String.valueOf(year)));

                final WheelView wvMonth = (WheelView) helper.getView(R.id.wv_month);
                wvMonth.setOffset(2);
                wvMonth.setItems(getMonthList());
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                // Zero-padding matches the list entries, so month 3 is looked up as "03". The day
                // lookup below works the same way.
                wvMonth.setSeletion(monthList.indexOf(String.format("%1$02d", month)));

                final WheelView wvDay = (WheelView) helper.getView(R.id.wv_day);
                wvDay.setOffset(2);
                wvDay.setItems(getDayList(year, month));
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                wvDay.setSeletion(dayList.indexOf(String.format("%1$02d", day)));

                wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Both wheels are read by index instead of using the passed item, so this
                        // code and the month listener stay identical.
                        int year_ = Integer.parseInt(yearList.get(wvYear.getSeletedIndex()));
                        int month_ = Integer.parseInt(monthList.get(wvMonth.getSeletedIndex()));
                        // Example: moving from January (31 days) to February in a non-leap year
                        // gives 28, which differs from 31, so the day wheel becomes 01 to 28.
                        // Moving between two 31-day months leaves the wheel untouched.
                        int dayC = getDaySize(year_, month_);
                        if (dayC != dayList.size())
                            wvDay.setItems(getDayList(year_, month_));
                    }
                });

                wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        int year_ = Integer.parseInt(yearList.get(wvYear.getSeletedIndex()));
                        int month_ = Integer.parseInt(monthList.get(wvMonth.getSeletedIndex()));
                        int dayC = getDaySize(year_, month_);
                        if (dayC != dayList.size())
                            wvDay.setItems(getDayList(year_, month_));
                    }
                });


                LinearLayout ll_hidden_in = (LinearLayout) helper.getView(R.id.ll_hidden_in);
                final ImageView iv_hidden_years = (ImageView) helper.getView(R.id.iv_hidden_years);
                ll_hidden_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the year wheel's visibility together with the tick icon, and
                        // decides which format the getters return.
                        isShowYears = !isShowYears;
                        wvYear.setVisibility(!isShowYears ? View.GONE :View.VISIBLE);
                        iv_hidden_years.setImageResource(isShowYears ? R.drawable.tick_1 : R.drawable.tick);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_date_selector;
    }

    @Override
    protected void setDialogParams(Dialog dialog) {
        dialog.getWindow().setWindowAnimations(R.style.AlertTipsDialogTheme);
        // Width 750 and height 520 are both scaled with getPercentHeightSize before being passed
        // to the wrapper's overload.
        setDialogParams(dialog, AutoUtils.getPercentHeightSize(750), AutoUtils.getPercentHeightSize(520), Gravity.CENTER);
    }

    @Override
    public void help(ViewHelpers helper) {

    }

    /**
     * Returns null until the view helper exists. With the year shown the result looks like
     * "<year>-03-07"; with it hidden, "03-07".
     */
    public String getSelectedDate() {
        if (helper != null) {
            WheelView wvYear = (WheelView) helper.getView(R.id.wv_year);
            WheelView wvMonth = (WheelView) helper.getView(R.id.wv_month);
            WheelView wvDay = (WheelView) helper.getView(R.id.wv_day);
            return isShowYears ? String.format("%1$s-%2$s-%3$s", wvYear.getSeletedItem(), wvMonth.getSeletedItem(), wvDay.getSeletedItem()) :
                    String.format("%1$s-%2$s",wvMonth.getSeletedItem(), wvDay.getSeletedItem());
        }
        return null;
    }

    /**
     * Always returns "MM-dd", whether or not the year wheel is shown.
     */
    public String getSelectedDateV2(){
        if (helper != null){
            WheelView wvMonth = (WheelView) helper.getView(R.id.wv_month);
            WheelView wvDay = (WheelView) helper.getView(R.id.wv_day);
            return String.format("%1$s-%2$s",wvMonth.getSeletedItem(), wvDay.getSeletedItem());
        }
        return null;
    }

    public String getYears(){
        WheelView wvYear = (WheelView) helper.getView(R.id.wv_year);
        // Returns an empty string while the year wheel is hidden.
        return isShowYears ? wvYear.getSeletedItem() : "";
    }


    private List<String> getYearList() {
        yearList.clear();
        for (int i = 1900; i <= 2050; i++)
            yearList.add(String.valueOf(i));
        return yearList;
    }

    private List<String> getMonthList() {
        monthList.clear();
        for (int i = 1; i <= 12; i++)
            monthList.add(String.format("%1$02d", i));
        return monthList;
    }

    /**
     * February gets 28 or 29 days, the seven listed months get 31, and any other month number gets
     * 30.
     */
    private int getDaySize(int year, int month) {
        int day = 30;
        if (month == 2) {
            if (isLeapYear(year))
                day = 29;
            else
                day = 28;
        } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
            day = 31;
        return day;
    }

    private List<String> getDayList(int year, int month) {
        dayList.clear();
        int day = getDaySize(year, month);
        for (int i = 1; i <= day; i++)
            dayList.add(String.format("%1$02d", i));
        return dayList;
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year (divisible by 400), 1900 is not (divisible by 100
        // but not by 400), and 1996 is (divisible by 4 only).
        return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
    }
}
