/*
 * Builds a dialog with NumberPicker wheels for year, month and, in YEAR_MONTH_DAY mode, day,
 * bounded by a start and an end date. The range and initial selection must be set before show,
 * which builds fresh pickers on each call. Changing the year recomputes the allowed months and
 * then the days, and changing the month recomputes the days. On confirm, the listener is called
 * according to its concrete type, with the year as is and the month and day padded to two digits.
 */
package com.example.nzkjcdz.view.wheelpicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日 / 年月 选择器（滚轮），确定后按两位数回传月、日
 */
public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    /**
     * A marker type only. The confirm handler checks which of the two sub-interfaces was passed,
     * so a listener of neither kind gets no callback.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    /**
     * Only decides whether the day wheel is added. In YEAR_MONTH mode the day picker is still
     * built and ranged, but not shown.
     */
    private final int mode;
    /**
     * Inclusive bounds with 1-based months.
     */
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * Starts as today's date and is clamped into the range when shown.
     */
    private int selectedYear, selectedMonth, selectedDay;
    private OnDatePickListener listener;
    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to store 1-12.
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * The day keeps its earlier value.
     */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = new NumberPicker(activity);
        monthView = new NumberPicker(activity);
        dayView = new NumberPicker(activity);
        for (NumberPicker p : new NumberPicker[]{yearView, monthView, dayView}) {
            // Blocking descendant focus keeps the wheels' text fields from taking focus and being
            // typed into, so values change only by scrolling.
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, scrolling past the last value does not jump back to the first.
            p.setWrapSelectorWheel(false);
        }
        layout.addView(yearView);
        layout.addView(monthView);
        if (mode == YEAR_MONTH_DAY) {
            layout.addView(dayView);
        }
        yearView.setMinValue(startYear);
        // An end year before the start year collapses the range to the start year alone.
        yearView.setMaxValue(Math.max(startYear, endYear));
        yearView.setValue(clamp(selectedYear, startYear, Math.max(startYear, endYear)));
        // Order matters: months depend on the year's value and days depend on both, so the year is
        // set first.
        updateMonths(selectedMonth);
        updateDays(selectedDay);
        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The month is re-clamped for the new year first, then the day for the resulting
                // month. Example: with a range starting 2020-06-15, moving from 2021 with month 3
                // to 2020 changes the month to 6 and raises the day to at least 15.
                updateMonths(monthView.getValue());
                updateDays(dayView.getValue());
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(dayView.getValue());
            }
        });
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String year = String.valueOf(yearView.getValue());
                        // fillZero turns 3 into "03".
                        String month = fillZero(monthView.getValue());
                        if (listener instanceof OnYearMonthDayPickListener) {
                            ((OnYearMonthDayPickListener) listener).onDatePicked(year, month, fillZero(dayView.getValue()));
                        } else if (listener instanceof OnYearMonthPickListener) {
                            ((OnYearMonthPickListener) listener).onDatePicked(year, month);
                        }
                    }
                })
                .show();
    }

    private void updateMonths(int wanted) {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        // If the start month comes after the end month in the same year, the wheel is fixed to the
        // start month.
        if (max < min) {
            max = min;
        }
        // The full 1-12 range is set first, so the narrowed bounds are always applied from the
        // same state whatever bounds the previous year left.
        monthView.setMinValue(1);
        monthView.setMaxValue(12);
        monthView.setMinValue(min);
        monthView.setMaxValue(max);
        monthView.setValue(clamp(wanted, min, max));
    }

    private void updateDays(int wanted) {
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only the given year and month are set. Day 1 is
        // valid in every month, so getActualMaximum gives the month's length: 29 for February 2024
        // and 28 for February 2023.
        c.clear();
        c.set(year, month - 1, 1);
        // The start day limits only the exact start month, and the end day only the exact end
        // month.
        int min = (year == startYear && month == startMonth) ? startDay : 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        if (max < min) {
            max = min;
        }
        dayView.setMinValue(1);
        dayView.setMaxValue(31);
        dayView.setMinValue(min);
        dayView.setMaxValue(max);
        // A chosen 31 becomes 30 when moving to a 30-day month.
        dayView.setValue(clamp(wanted, min, max));
    }

    private static int clamp(int v, int min, int max) {
        // Expects min <= max, which both update methods ensure before calling.
        return Math.max(min, Math.min(max, v));
    }

    private static String fillZero(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}
