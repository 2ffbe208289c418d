/*
 * Draws each day cell of a haibin CalendarView week strip: the constructor sets up stroke, fill,
 * accent and white paints and makes mSchemeTextPaint bold, and only the text callback draws
 * anything. For each day it picks a small dot tint and number colour from the scheme being "0", "1"
 * or "2", then highlights the choose_day preference date with a white disc and blue number, fades
 * other unselected days, and rings today in white. Colours on mSchemeTextPaint and accentPaint are
 * shared fields, so a day whose scheme is none of those values draws no dot and starts from the
 * previous cell's colours.
 */
package com.raldator.moodcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.WeekView;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoodCalendarWeekView extends WeekView {

    public Paint strokePaint = new Paint();
    public Paint accentPaint;
     public Paint whitePaint;
    public Paint fillPaint = new Paint();
    public Paint thickStrokePaint = new Paint();
    /**
     * Must match the dotted getYear().getMonth().getDay() string so the choose_day comparison and
     * its today default line up.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);

    public MoodCalendarWeekView(Context context) {
        super(context);

        //使用软件渲染绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        strokePaint.setAntiAlias(true);
        // Copies mSchemePaint's colour once at construction.
        strokePaint.setColor(mSchemePaint.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context, 2));
        //加粗描边画笔
        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setStrokeWidth(dpToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

        //实例化画笔
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setColor(Color.parseColor("#369ed2"));
        accentPaint.setStrokeWidth(SizeUtils.dp2px(3));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.parseColor("#ffffff"));

        mSchemeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }
    /**
     * Rounds to the nearest pixel: 4 dp at density 1.5 gives 6.0 + 0.5, truncated to 6.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPreviewHook() {
        // Sets mSelectTextPaint's text size to 17 dp converted to pixels.
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
    }

    //绘制标记
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    //绘制选中的日期
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Logs on every call and draws nothing before returning true.
        Log.e("1904", "onDrawSelected: ");
        return true;
    }

    //绘制日期文字和心情圆点
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelect) {
        // Baseline is 1 dp above mTextBaseLine; the number, the white disc and the ring are all
        // positioned from it.
        float cY = mTextBaseLine - dpToPx(getContext(), 1);
        float centerX = x + mItemWidth / 2;
        float centerY = mItemHeight / 2;
        String date = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
        // The three scheme values share one dot position and differ in alpha: 0x00 makes the dot
        // invisible for "0", 0x4d (about 30%) tints it for "1", and "2" is fully opaque; "0" also
        // fades the number.
        if ("0".equals(calendar.getScheme())){
            accentPaint.setColor(Color.parseColor("#0013D3A8"));
            mSchemeTextPaint.setColor(Color.parseColor("#4d17504D"));
            // Dot centre is 10/9 of mSchemeTextPaint's text size below the cell's vertical centre;
            // for a 51 px text size that is about 56.7 px down.
            canvas.drawCircle(centerX, centerY + ((mSchemeTextPaint.getTextSize() * 10) / 9), SizeUtils.dp2px(2), accentPaint);
        }else if ("1".equals(calendar.getScheme())) {
            accentPaint.setColor(Color.parseColor("#4d13D3A8"));
            mSchemeTextPaint.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(centerX, centerY + ((mSchemeTextPaint.getTextSize() * 10) / 9), SizeUtils.dp2px(2), accentPaint);
        }else if ("2".equals(calendar.getScheme())){
            accentPaint.setColor(Color.parseColor("#13D3A8"));
            mSchemeTextPaint.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(centerX, centerY  + ((mSchemeTextPaint.getTextSize() * 10) / 9), SizeUtils.dp2px(2), accentPaint);
        }
        // A disc with radius equal to mSchemeTextPaint's text size is centred half a text size
        // above the baseline so it sits behind the number; the date matched here defaults to today.
        if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
            mSchemeTextPaint.setColor(0xFF369ED2);
            canvas.drawCircle(centerX, cY - ( mSchemeTextPaint.getTextSize() / 2), mSchemeTextPaint.getTextSize(), whitePaint);
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY, mSchemeTextPaint);
        }else if (isSelect) {
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                mSchemeTextPaint.setColor(0xFF369ED2);
            }else {
                mSchemeTextPaint.setColor(Color.parseColor("#17504D"));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY, mSchemeTextPaint);
        } else {
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                mSchemeTextPaint.setColor(0xFF369ED2);
            }else {
                mSchemeTextPaint.setColor(Color.parseColor("#4d17504D"));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY, mSchemeTextPaint);
        }
        // Today, when not selected, gets a 5 px white ring the size of the disc, with the
        // number redrawn in dark green over it; a new Paint is built for each such cell.
        if (calendar.isCurrentDay() && !isSelect) {
            mSchemeTextPaint.setColor(Color.parseColor("#17504D"));//17504D
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0F);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(centerX, cY- ( mSchemeTextPaint.getTextSize() / 2), mSchemeTextPaint.getTextSize(), paint);
            canvas.drawText(String.valueOf(calendar.getDay()), centerX, cY, mSchemeTextPaint);
        }

    }
}
