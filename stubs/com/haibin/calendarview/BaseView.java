/*
 * Stand-in for the calendar library's host part, which is served only under its real names and
 * not the shortened ones these views use: the ground that MonthView and WeekView share. It holds
 * the paints, the cell's width q and height p, the baseline r that centres text in a cell, and the
 * days of the shown month or week, and draws every cell through the subclass's callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import g.b.a.a.n_2;
import g.g.a.b;

abstract class BaseView extends View {
    // h and i are opaque: the views compose their software layer with them.
    public Paint c = text(0xFF333333, 15), d = text(0xFF999999, 10), e = text(0xFF42583E, 10),
            f = text(0xFFBBBBBB, 10), g_3 = text(0xFF42583E, 10), h = text(0xFF13D3A8, 15),
            i = text(0xFF369ED2, 15), j = text(0xFF17504D, 15), k = text(0xFF333333, 15),
            l = text(0xFFFFFFFF, 15), m = text(0xFFE53935, 10);
    public int q, p, r;
    private final int rows;
    private final List<b> days = new ArrayList<>();
    private int selectedIndex = -1;

    BaseView(Context context, int rows) {
        super(context);
        this.rows = rows;
    }

    private static Paint text(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(n_2.b(sp));
        return paint;
    }

    private static String key(Calendar date) {
        return date.get(Calendar.YEAR) + "." + (date.get(Calendar.MONTH) + 1) + "." + date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the month (or week) that holds date, from its first Sunday, with the schemes keyed by
     * yyyy.M.d dates; selected is the selected day, or null for none.
     */
    public void setup(Calendar date, Calendar selected, Map<String, String> schemes) {
        String today = key(Calendar.getInstance());
        String selectedKey = selected == null ? null : key(selected);
        Calendar day = (Calendar) date.clone();
        if (rows > 1) {
            day.set(Calendar.DAY_OF_MONTH, 1);
        }
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        days.clear();
        selectedIndex = -1;
        for (int n = 0; n < 7 * rows; n++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String key = key(day);
            if (key.equals(selectedKey)) {
                selectedIndex = n;
            }
            days.add(new b(day, schemes.get(key), key.equals(today), day.get(Calendar.MONTH) == date.get(Calendar.MONTH)));
        }
        invalidate();
    }

    abstract void preview();

    abstract void drawDay(Canvas canvas, b day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        q = getWidth() / 7;
        p = getHeight() / rows;
        Paint.FontMetrics metrics = c.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2);
        preview();
        for (int n = 0; n < days.size(); n++) {
            b day = days.get(n);
            drawDay(canvas, day, n % 7 * q, n / 7 * p, day.g() != null, n == selectedIndex);
        }
    }
}
