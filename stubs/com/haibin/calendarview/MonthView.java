/*
 * Stand-in for the calendar library's month grid (see BaseView): six rows of seven days, each
 * drawn as the library orders its callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context, 6);
    }

    /** Draws the selected day; true lets its scheme be drawn too. */
    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws a day's scheme. */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws a day's text, last of all. */
    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelect);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean schemeToo = !isSelected || onDrawSelected(canvas, day, x, y, hasScheme);
        if (hasScheme && schemeToo) {
            onDrawScheme(canvas, day, x, y);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }
}
