// Stand-in for haibin CalendarView (com.haibin.calendarview), not served by any registry: only the
// members this app uses. It shows one month as a grid of six weeks (Sunday first), each cell with the
// day number and the day's scheme (or lunar) text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int WEEKS = 6;

    private final List<Calendar> items = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = newRow();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            header.addView(newCell(weekdays[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                TextView cell = newCell("");
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells.add(cell);
            }
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        showMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    /** Fills the grid with the month (1..12), padded with the neighbouring months' days. */
    private void showMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - calendar.get(java.util.Calendar.DAY_OF_WEEK));
        items.clear();
        for (int i = 0; i < WEEKS * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(calendar.get(java.util.Calendar.YEAR));
            day.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            day.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            items.add(day);
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < cells.size(); i++) {
            Calendar day = items.get(i);
            String text = day.getScheme() != null ? day.getScheme() : day.getLunar();
            TextView cell = cells.get(i);
            cell.setText(text == null ? String.valueOf(day.getDay()) : day.getDay() + "\n" + text);
            cell.setTextColor(day.isCurrentMonth() ? Color.BLACK : Color.LTGRAY);
        }
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1..12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** The days shown, including the neighbouring months' days that fill the grid. */
    public List<Calendar> getCurrentMonthCalendars() {
        return new ArrayList<>(items);
    }

    /** Shows the month of the given date (month 1..12). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        showMonth(year, month);
    }

    /** Copies each shown day's scheme and lunar text from the entry under its toString() key. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        for (Calendar day : items) {
            Calendar scheme = schemeDates == null ? null : schemeDates.get(day.toString());
            if (scheme == null) {
                day.setScheme(null);
            } else if (scheme != day) {
                day.setScheme(scheme.getScheme());
                day.setLunar(scheme.getLunar());
            }
        }
        refresh();
    }

    /** The grid never swipes between months, so there is nothing to turn on or off. */
    public void setMonthViewScrollable(boolean monthViewScrollable) {
    }
}
