/*
 * Stand-in for the calendar library's host part, which isn't served here: the ground that
 * MonthView and WeekView share. It holds the paints, the cell's width and height, the baseline that
 * centres text in a cell, and the days of the shown month or week, and draws every cell through
 * the subclass's callbacks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class BaseView extends View {
    // mSchemePaint and mSelectedPaint are opaque: the views compose their software layer with them.
    public Paint mOtherMonthTextPaint = text(0xFF333333, 15), mCurMonthLunarTextPaint = text(0xFF999999, 10),
            mSelectedLunarTextPaint = text(0xFF42583E, 10), mOtherMonthLunarTextPaint = text(0xFFBBBBBB, 10),
            mSchemeLunarTextPaint = text(0xFF42583E, 10), mSchemePaint = text(0xFF13D3A8, 15),
            mSelectedPaint = text(0xFF369ED2, 15), mSchemeTextPaint = text(0xFF17504D, 15),
            mSelectTextPaint = text(0xFF333333, 15), mCurDayTextPaint = text(0xFFFFFFFF, 15),
            mCurDayLunarTextPaint = text(0xFFE53935, 10);
    public int mItemWidth, mItemHeight, mTextBaseLine;
    private final int rows;
    private final List<Calendar> days = new ArrayList<>();
    private int selectedIndex = -1;

    BaseView(Context context, int rows) {
        super(context);
        this.rows = rows;
    }

    private static Paint text(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(SizeUtils.sp2px(sp));
        return paint;
    }

    private static String key(java.util.Calendar date) {
        return date.get(java.util.Calendar.YEAR) + "." + (date.get(java.util.Calendar.MONTH) + 1) + "."
                + date.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the month (or week) that holds date, from its first Sunday, with the schemes keyed by
     * yyyy.M.d dates; selected is the selected day, or null for none.
     */
    public void setup(java.util.Calendar date, java.util.Calendar selected, Map<String, String> schemes) {
        String today = key(java.util.Calendar.getInstance());
        String selectedKey = selected == null ? null : key(selected);
        java.util.Calendar day = (java.util.Calendar) date.clone();
        if (rows > 1) {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        days.clear();
        selectedIndex = -1;
        for (int n = 0; n < 7 * rows; n++, day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            String key = key(day);
            if (key.equals(selectedKey)) {
                selectedIndex = n;
            }
            days.add(new Calendar(day, schemes.get(key), key.equals(today),
                    day.get(java.util.Calendar.MONTH) == date.get(java.util.Calendar.MONTH)));
        }
        invalidate();
    }

    /** Runs once before the cells of each drawing. */
    public abstract void onPreviewHook();

    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics metrics = mOtherMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
        onPreviewHook();
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            drawDay(canvas, day, n % 7 * mItemWidth, n / 7 * mItemHeight, day.getScheme() != null, n == selectedIndex);
        }
    }
}
