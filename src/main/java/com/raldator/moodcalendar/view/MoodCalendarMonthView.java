/*
 * Draws each day cell of a haibin CalendarView month grid: the constructor decodes the select and
 * festival icons and configures bold, anti-aliased paints, and the overridden callbacks then paint
 * cells one at a time. The text callback draws most of what shows: it adds a festival icon when
 * the dotted date is listed in ClickUtil.festivalDays, then picks colours by whether the day is
 * selected, has a scheme, passes s() and r(), or equals the stored choose_day preference. Paint
 * colours are shared fields that persist from one cell to the next, so each branch sets the
 * colours it draws with.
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
import g.b.a.a.n_2;
import g.g.a.b;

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
     * Produces dotted dates with no zero padding, the same shape as the string built from n(), f()
     * and c() in the text callback, so the choose_day default of today can compare equal to it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.US);
    public Bitmap selectBitmap;
    public Bitmap festivalBitmap;

    public MoodCalendarMonthView(Context context) {
        super(context);

        //使用软件渲染绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);

        setLayerType(View.LAYER_TYPE_SOFTWARE, h);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mood_calendar_select);
        festivalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mood_calendar_festival);
        strokePaint.setAntiAlias(true);
        // Takes h's colour once at construction; later colour changes on h are not picked up here.
        strokePaint.setColor(h.getColor());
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

        j.setTypeface(Typeface.DEFAULT_BOLD);
        c.setTypeface(Typeface.DEFAULT_BOLD);
        l.setTypeface(Typeface.DEFAULT_BOLD);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.parseColor("#4D4D4D"));
        //实例化画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#4D4D4D"));
        linePaint.setStrokeWidth(n_2.a(3));

        textPaint.setColor(0xFF42583E);
        textPaint.setAntiAlias(true);        //设置是否抗锯齿（让字体边缘光滑）
        textPaint.setTextAlign(Paint.Align.CENTER);      //设置字体居中模式
        textPaint.setTextSize(n_2.b(11));//设置字体大小
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 2 dp at density
     * 2.75 gives 5.5 + 0.5 = 6.0, so 6 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void h() {
        Math.min(q, p);
        Math.min(q, p);
        Math.min(q, p);

        // Sets k's text size to 17 dp converted to pixels each time this override runs.
        k.setTextSize(dpToPx(getContext(), 17));
    }

    //绘制选中的日期
    @Override
    public boolean a(Canvas canvas, b calendar, int x, int y, boolean hasScheme) {
        String date = calendar.n() + "-" + calendar.f() + "-" + calendar.c();
        int centerX = q / 2 + x;
        int centerY = p / 2;
        j.setColor(0xFFffffff);
        // Baseline sits 1 dp above r plus the cell's y offset; the day number is drawn over it in
        // white with j.
        float baseLine = r + y - dpToPx(getContext(), 1);
        canvas.drawText(String.valueOf(calendar.c()), centerX, baseLine, j);
        return true;
    }

    //绘制标记
    @Override
    public void a(Canvas canvas, b calendar, int x, int y) {
        String date = calendar.n() + "-" + calendar.f() + "-" + calendar.c();

        int centerX = q / 2;
        int centerY = p / 2;
    }

    //绘制日期和农历文字
    @Override
    public void a(Canvas canvas, b calendar, int x, int y, boolean hasScheme, boolean isSelect) {
        // Text baseline is 7 dp above r + y; the icons and both text lines below are positioned
        // from this value.
        float cY = r + y - dpToPx(getContext(), 7);
        float centerX = x + q / 2;
        float centerY = p / 2;
        String date = calendar.n() + "." + calendar.f() + "." + calendar.c();
        // Linear scan of ClickUtil.festivalDays that stops at the first matching entry, so the
        // icon is drawn at most once per cell.
        for (int i = 0; i < ClickUtil.festivalDays.length; i++){
            if (date.equals(ClickUtil.festivalDays[i])){
                // Centres the icon horizontally on the cell with its top at cY + p/2 minus twice
                // its height; a new default Paint is allocated on every match.
                canvas.drawBitmap(festivalBitmap, centerX - festivalBitmap.getWidth() / 2, cY + p / 2  - festivalBitmap.getHeight() * 2, new Paint());
                break;
            }
        }
        if (isSelect) {
            e.setColor(0xFF42583E);
            j.setColor(0xFF42583E);
            canvas.drawBitmap(selectBitmap, centerX - selectBitmap.getWidth() / 2, cY - selectBitmap.getHeight() / 2 - 10, new Paint());
            // Day numbers are raised by the festival icon's height in every branch, whether or not
            // this day shows the icon, so numbers sit at the same height across cells.
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY - festivalBitmap.getHeight(), j);
            canvas.drawText(calendar.e(), centerX, r + y + p / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), e);
        } else if (hasScheme) {
            // choose_day defaults to today in dateFormat; the chosen day and the rest both draw
            // dark green, so no colour an earlier cell left carries into this case.
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                j.setColor(0xFF42583E);
                textPaint.setColor(0xFF42583E);
                g_3.setColor(0xFF42583E);
            }else {
                j.setColor(0xFF42583E);
                textPaint.setColor(0xFF42583E);
                g_3.setColor(0xFF42583E);
            }
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY - festivalBitmap.getHeight(), j);
            // The e() text uses g_3 when j() is empty and textPaint otherwise.
            canvas.drawText(calendar.e(), centerX, r + y + p / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), TextUtils.isEmpty(calendar.j()) ? g_3 : textPaint);
        } else if (calendar.s() && calendar.r()) {
            j.setColor(0xFFffffff);
            textPaint.setColor(0xFFffffff);
            d.setColor(0xFFffffff);
            f.setColor(0xFFffffff);
            m.setColor(0xFFffffff);
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY - festivalBitmap.getHeight(), j);
            // Paint choice: m when q() is true, otherwise textPaint if r() holds and j() is
            // non-empty, d if r() holds with an empty j(), and f when r() is false.
            canvas.drawText(calendar.e(), centerX, r + y + p / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), calendar.q() ? m : calendar.r() ? (!TextUtils.isEmpty(calendar.j()) ? textPaint : d) : f);
        } else {
            calendar.f();
            calendar.r();
            // Both outcomes set every paint, so colours from earlier cells don't carry into this
            // case: white for the choose_day date, dark green for the rest.
            if (date.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))){
                j.setColor(0xFFffffff);
                textPaint.setColor(0xFFffffff);
                d.setColor(0xFFffffff);
                f.setColor(0xFFffffff);
                m.setColor(0xFFffffff);
            }else {
                j.setColor(Color.parseColor("#FF42583E"));
                textPaint.setColor(0xFF42583E);
                d.setColor(0xFF42583E);
                f.setColor(0xFF42583E);
                m.setColor(0xFF42583E);
            }
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY - festivalBitmap.getHeight(), j);
            canvas.drawText(calendar.e(), centerX, r + y + p / 16 - festivalBitmap.getHeight() + dpToPx(getContext(), 8), calendar.q() ? m : calendar.r() ? (!TextUtils.isEmpty(calendar.j()) ? textPaint : d) : f);
        }
        // Runs after every non-selected branch and overdraws the number in brown; j stays brown
        // afterwards until a later cell's branch resets it.
        if (calendar.q() && !isSelect) {
            j.setColor((Color.parseColor("#ff5F4825")));
            canvas.drawText(String.valueOf(calendar.c()), centerX, cY - festivalBitmap.getHeight(), j);
        }
    }

}
