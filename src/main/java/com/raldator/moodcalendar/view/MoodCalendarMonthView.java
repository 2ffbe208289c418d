/*
 * Draws each day cell of a haibin CalendarView month grid: the constructor decodes the select and
 * festival icons and configures bold, anti-aliased paints, and the overridden callbacks then paint
 * cells one at a time. The text callback draws most of what shows: it adds a festival icon when
 * the dotted date is listed in ClickUtil.festivalDays, then picks colours by whether the day is
 * selected, has a scheme, is a weekend day of the current month, or equals the stored choose_day
 * preference. Paint colours are shared fields that persist from one cell to the next, so each
 * branch sets the colours it draws with.
 */
package com.raldator.moodcalendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.raldator.moodcalendar.ui.R;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.MonthView;

import app.base.common.util.ClickUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoodCalendarMonthView extends MonthView {
    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint grayPaint;//灰色画笔
    public Paint linePaint;
    public Paint thickStrokePaint = new Paint();
    public Paint textPaint = new Paint();
    /**
     * Produces dotted dates with no zero padding, the same shape as the string built from getYear(),
     * getMonth() and getDay() in the text callback, so the choose_day default of today can compare
     * equal to it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);
    public Bitmap selectBitmap;
    public Bitmap festivalBitmap;

    public MoodCalendarMonthView(Context context) {
        super(context);

        //使用软件渲染绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mood_calendar_select);
        festivalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mood_calendar_festival);
        strokePaint.setAntiAlias(true);
        // Takes mSchemePaint's colour once at construction; later colour changes on mSchemePaint are
        // not picked up here.
        strokePaint.setColor(mSchemePaint.getColor());
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context, 2));
        //加粗描边画笔
        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setStrokeWidth(dpToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);

        mSchemeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mOtherMonthTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCurDayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.parseColor("#4D4D4D"));
        //实例化画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#4D4D4D"));
        linePaint.setStrokeWidth(SizeUtils.dp2px(3));

        textPaint.setColor(0xFF42583E);
        textPaint.setAntiAlias(true);        //设置是否抗锯齿（让字体边缘光滑）
        textPaint.setTextAlign(Paint.Align.CENTER);      //设置字体居中模式
        textPaint.setTextSize(SizeUtils.sp2px(11));//设置字体大小
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 2 dp at density
     * 2.75 gives 5.5 + 0.5 = 6.0, so 6 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPreviewHook() {
        // Sets mSelectTextPaint's text size to 17 dp converted to pixels each time this override
        // runs.
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
    }

    //绘制选中的日期
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int centerX = mItemWidth / 2 + x;
        mSchemeTextPaint.setColor(0xFFffffff);
        // Baseline sits 1 dp above mTextBaseLine plus the cell's y offset; the day number is drawn
        // over it in white with mSchemeTextPaint.
        float baseLine = mTextBaseLine + y - dpToPx(getContext(), 1);
        canvas.drawText(String.valueOf(calendar.getDay()), centerX, baseLine, mSchemeTextPaint);
        return true;
    }

    //绘制标记
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    //绘制日期和农历文字
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelect) {
        // Text baseline is 7 dp above mTextBaseLine + y; the icons and both text lines below are
        // positioned from this value.
        float cY = mTextBaseLine + y - dpToPx(getContext(), 7);
        float centerX = x + mItemWidth / 2;
        String date = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
        // Linear scan of ClickUtil.festivalDays that stops at the first matching entry, so the
        // icon is drawn at most once per cell.
        for (int i = 0; i < ClickUtil.festivalDays.length; i++){
            if (date.equals(ClickUtil.festivalDays[i])){
                // Centres the icon horizontally on the cell with its top at cY + mItemHeight/2 minus
                // twice its height; a new default Paint is allocated on every match.
                canvas.drawBitmap(festivalBitmap, centerX - festivalBitmap.getWidth() / 2, cY + mItemHeight / 2  - festivalBitmap.getHeight() * 2, new Paint());
                break;
            }
        }
        if (isSelect) {
            mSelectedLunarTextPaint.setColor(0xFF42583E);
            mSchemeTextPaint.setColor(0xFF42583E);
            canvas.drawBitmap(selectBitmap, centerX - selectBitmap.getWidth() / 2, cY - selectBitmap.getHeight() / 2 - 10, new Paint());
            // Day numbers are raised by the festival icon's height in every branch, whether or not
            // this day shows the icon, so numbers sit at the same height across cells.
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY - festivalBitmap.getHeight(), mSchemeTextPaint);
            canvas.drawText(calendar.getLunar(), centerX, mTextBaseLine + y + mItemHeight / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // Every scheme day draws dark green, so no colour an earlier cell left carries into
            // this case.
            mSchemeTextPaint.setColor(0xFF42583E);
            textPaint.setColor(0xFF42583E);
            mSchemeLunarTextPaint.setColor(0xFF42583E);
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY - festivalBitmap.getHeight(), mSchemeTextPaint);
            // The lunar text uses mSchemeLunarTextPaint when the solar term is empty and textPaint
            // otherwise.
            canvas.drawText(calendar.getLunar(), centerX, mTextBaseLine + y + mItemHeight / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), TextUtils.isEmpty(calendar.getSolarTerm()) ? mSchemeLunarTextPaint : textPaint);
        } else if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mSchemeTextPaint.setColor(0xFFffffff);
            textPaint.setColor(0xFFffffff);
            mCurMonthLunarTextPaint.setColor(0xFFffffff);
            mOtherMonthLunarTextPaint.setColor(0xFFffffff);
            mCurDayLunarTextPaint.setColor(0xFFffffff);
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY - festivalBitmap.getHeight(), mSchemeTextPaint);
            // Paint choice: mCurDayLunarTextPaint for today, otherwise in the current month textPaint
            // on a solar term and mCurMonthLunarTextPaint on other days, and mOtherMonthLunarTextPaint
            // outside the current month.
            canvas.drawText(calendar.getLunar(), centerX, mTextBaseLine + y + mItemHeight / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), calendar.isCurrentDay() ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? (!TextUtils.isEmpty(calendar.getSolarTerm()) ? textPaint : mCurMonthLunarTextPaint) : mOtherMonthLunarTextPaint);
        } else {
            // Both outcomes set every paint, so colours from earlier cells don't carry into this
            // case: white for the choose_day date, dark green for the rest.
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                mSchemeTextPaint.setColor(0xFFffffff);
                textPaint.setColor(0xFFffffff);
                mCurMonthLunarTextPaint.setColor(0xFFffffff);
                mOtherMonthLunarTextPaint.setColor(0xFFffffff);
                mCurDayLunarTextPaint.setColor(0xFFffffff);
            }else {
                mSchemeTextPaint.setColor(Color.parseColor("#FF42583E"));
                textPaint.setColor(0xFF42583E);
                mCurMonthLunarTextPaint.setColor(0xFF42583E);
                mOtherMonthLunarTextPaint.setColor(0xFF42583E);
                mCurDayLunarTextPaint.setColor(0xFF42583E);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY - festivalBitmap.getHeight(), mSchemeTextPaint);
            canvas.drawText(calendar.getLunar(), centerX, mTextBaseLine + y + mItemHeight / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), calendar.isCurrentDay() ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? (!TextUtils.isEmpty(calendar.getSolarTerm()) ? textPaint : mCurMonthLunarTextPaint) : mOtherMonthLunarTextPaint);
        }
        // Runs after every non-selected branch and overdraws today's number in brown;
        // mSchemeTextPaint stays brown afterwards until a later cell's branch resets it.
        if (calendar.isCurrentDay() && !isSelect) {
            mSchemeTextPaint.setColor(Color.parseColor("#ff5F4825"));
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY - festivalBitmap.getHeight(), mSchemeTextPaint);
        }
    }

}
