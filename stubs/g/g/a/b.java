/*
 * Stand-in for the calendar library's day, under the shortened name these views use. s() tells
 * whether the day falls on a weekend; e() (the lower text line) and j() (festival text) are
 * empty, as the stand-in host gives none.
 */
package g.g.a;

import java.util.Calendar;

public class b {
    private final int year, month, day;
    private final String scheme;
    private final boolean today, currentMonth, weekend;

    public b(Calendar date, String scheme, boolean today, boolean currentMonth) {
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DAY_OF_MONTH);
        int weekDay = date.get(Calendar.DAY_OF_WEEK);
        weekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        this.scheme = scheme;
        this.today = today;
        this.currentMonth = currentMonth;
    }

    public int n() {
        return year;
    }

    public int f() {
        return month;
    }

    public int c() {
        return day;
    }

    /** The day's scheme, or null. */
    public String g() {
        return scheme;
    }

    public boolean q() {
        return today;
    }

    public boolean r() {
        return currentMonth;
    }

    public boolean s() {
        return weekend;
    }

    public String e() {
        return "";
    }

    public String j() {
        return "";
    }
}
