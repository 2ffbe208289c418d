/*
 * Stand-in for the calendar library's week strip (see BaseView): one row of seven days, each
 * drawn as the library orders its callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import g.g.a.b;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context, 1);
    }

    /** Runs once before the cells of each drawing. */
    public abstract void g();

    /** Draws a day's scheme. */
    public abstract void a(Canvas canvas, b calendar, int x);

    /** Draws the selected day; true lets its scheme be drawn too. */
    public abstract boolean a(Canvas canvas, b calendar, int x, boolean hasScheme);

    /** Draws a day's text, last of all. */
    public abstract void a(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelect);

    @Override
    void preview() {
        g();
    }

    @Override
    void drawDay(Canvas canvas, b day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean schemeToo = !isSelected || a(canvas, day, x, hasScheme);
        if (hasScheme && schemeToo) {
            a(canvas, day, x);
        }
        a(canvas, day, x, hasScheme, isSelected);
    }
}
