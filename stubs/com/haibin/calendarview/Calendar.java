/*
 * Stand-in for the calendar library's day. isWeekend() tells whether the day falls on a weekend;
 * getLunar() (the lower text line) and getSolarTerm() are empty, as the stand-in host gives none.
 */
package com.haibin.calendarview;

public class Calendar {
    private final int year, month, day;
    private final String scheme;
    private final boolean currentDay, currentMonth, weekend;

    public Calendar(java.util.Calendar date, String scheme, boolean currentDay, boolean currentMonth) {
        year = date.get(java.util.Calendar.YEAR);
        month = date.get(java.util.Calendar.MONTH) + 1;
        day = date.get(java.util.Calendar.DAY_OF_MONTH);
        int weekDay = date.get(java.util.Calendar.DAY_OF_WEEK);
        weekend = weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
        this.scheme = scheme;
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The day's scheme, or null. */
    public String getScheme() {
        return scheme;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public String getLunar() {
        return "";
    }

    public String getSolarTerm() {
        return "";
    }
}
