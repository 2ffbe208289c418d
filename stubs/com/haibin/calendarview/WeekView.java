/*
 * Stand-in for the calendar library's week strip (see BaseView): one row of seven days, each
 * drawn as the library orders its callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context, 1);
    }

    /** Draws a day's scheme. */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the selected day; true lets its scheme be drawn too. */
    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws a day's text, last of all. */
    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelect);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean schemeToo = !isSelected || onDrawSelected(canvas, day, x, hasScheme);
        if (hasScheme && schemeToo) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
