/*
 * Draws each day cell of a haibin CalendarView week strip: the constructor sets up stroke, fill,
 * accent and white paints and makes j bold, and only the text callback draws anything. For each
 * day it picks a small dot tint and number colour from g() being "0", "1" or "2", then highlights
 * the choose_day preference date with a white disc and blue number, fades other unselected days,
 * and rings days where q() holds in white. Colours on j and accentPaint are shared fields, so a
 * day whose g() is none of those values draws no dot and starts from the previous cell's colours.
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

import g.b.a.a.n_2;
import g.g.a.b;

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
     * Must match the dotted n().f().c() string so the choose_day comparison and its today default
     * line up.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);

    public MoodCalendarWeekView(Context context) {
        super(context);

        //使用软件渲染绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, h);
        strokePaint.setAntiAlias(true);
        // Copies h's colour once at construction.
        strokePaint.setColor(h.getColor());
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
        accentPaint.setStrokeWidth(n_2.a(3));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.parseColor("#ffffff"));

        j.setTypeface(Typeface.DEFAULT_BOLD);
    }
    /**
     * Rounds to the nearest pixel: 4 dp at density 1.5 gives 6.0 + 0.5, truncated to 6.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void g() {
        Math.min(q, p);
        Math.min(q, p);
        Math.min(q, p);

        // Sets k's text size to 17 dp converted to pixels.
        k.setTextSize(dpToPx(getContext(), 17));
    }

    //绘制标记
    @Override
    public void a(Canvas canvas, b calendar, int x) {
        String date = calendar.n() + "." + calendar.f() + "." + calendar.c();
        int centerX = q / 2;
        int centerY = p / 2;
    }

    //绘制选中的日期
    @Override
    public boolean a(Canvas canvas, b calendar, int x, boolean hasScheme) {
        // Logs on every call and draws nothing before returning true.
        Log.e("1904", "onDrawSelected: ");
        String date = calendar.n() + "." + calendar.f() + "." + calendar.c();
        int centerX = q / 2;
        int centerY = p / 2;
        return true;
    }

    //绘制日期文字和心情圆点
    @Override
    public void a(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelect) {
        // Baseline is 1 dp above r; the number, the white disc and the ring are all positioned
        // from it.
        float cY = r - dpToPx(getContext(), 1);
        float centerX = x + q / 2;
        float centerY = p / 2;
        String date = calendar.n() + "." + calendar.f() + "." + calendar.c();
        // The three g() values share one dot position and differ in alpha: 0x00 makes the dot
        // invisible for "0", 0x4d (about 30%) tints it for "1", and "2" is fully opaque; "0" also
        // fades the number.
        if ("0".equals(calendar.g())){
            accentPaint.setColor(Color.parseColor("#0013D3A8"));
            j.setColor(Color.parseColor("#4d17504D"));
            // Dot centre is 10/9 of j's text size below the cell's vertical centre; for a 51 px
            // text size that is about 56.7 px down.
            canvas.drawCircle(centerX, centerY + ((j.getTextSize() * 10) / 9), n_2.a(2), accentPaint);
        }else if ("1".equals(calendar.g())) {
            accentPaint.setColor(Color.parseColor("#4d13D3A8"));
            j.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(centerX, centerY + ((j.getTextSize() * 10) / 9), n_2.a(2), accentPaint);
        }else if ("2".equals(calendar.g())){
            accentPaint.setColor(Color.parseColor("#13D3A8"));
            j.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(centerX, centerY  + ((j.getTextSize() * 10) / 9), n_2.a(2), accentPaint);
        }
        // A disc with radius equal to j's text size is centred half a text size above the baseline
        // so it sits behind the number; the date matched here defaults to today.
        if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
            j.setColor(0xFF369ED2);
            canvas.drawCircle(centerX, cY - ( j.getTextSize() / 2), j.getTextSize(), whitePaint);
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY, j);
        }else if (isSelect) {
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                j.setColor(0xFF369ED2);
            }else {
                j.setColor(Color.parseColor("#17504D"));
            }
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY, j);
        } else {
            calendar.f();
            calendar.r();
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                j.setColor(0xFF369ED2);
            }else {
                j.setColor(Color.parseColor("#4d17504D"));
            }
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY, j);
        }
        // Unselected days where q() holds get a 5 px white ring the size of the disc, with the
        // number redrawn in dark green over it; a new Paint is built for each such cell.
        if (calendar.q() && !isSelect) {
            j.setColor((Color.parseColor("#17504D")));//17504D
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0F);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(centerX, cY- ( j.getTextSize() / 2), j.getTextSize(), paint);
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY, j);
        }

    }
}
