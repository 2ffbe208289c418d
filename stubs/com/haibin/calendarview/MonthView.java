/*
 * Stand-in for the calendar library's month grid (see BaseView): six rows of seven days, each
 * drawn as the library orders its callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import g.g.a.b;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context, 6);
    }

    /** Runs once before the cells of each drawing. */
    public abstract void h();

    /** Draws the selected day; true lets its scheme be drawn too. */
    public abstract boolean a(Canvas canvas, b calendar, int x, int y, boolean hasScheme);

    /** Draws a day's scheme. */
    public abstract void a(Canvas canvas, b calendar, int x, int y);

    /** Draws a day's text, last of all. */
    public abstract void a(Canvas canvas, b calendar, int x, int y, boolean hasScheme, boolean isSelect);

    @Override
    void preview() {
        h();
    }

    @Override
    void drawDay(Canvas canvas, b day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean schemeToo = !isSelected || a(canvas, day, x, y, hasScheme);
        if (hasScheme && schemeToo) {
            a(canvas, day, x, y);
        }
        a(canvas, day, x, y, hasScheme, isSelected);
    }
}
