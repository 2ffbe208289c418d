/*
 * The app's start: shows the mood calendar's week strip and month grid for today, and opens the
 * 24 solar terms screen and the motivational copy screen.
 */
package com.raldator.moodcalendar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.raldator.moodcalendar.view.MoodCalendarMonthView;
import com.raldator.moodcalendar.view.MoodCalendarWeekView;
import com.raldator.motivational_copy.MotivationalCopyActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.Calendar;
import java.util.HashMap;

import app.base.common.util.ClickUtil;
import motivational.copy.share.permission.PermissionHandler;

/**
 * A screen that BFYBaseActivity's onCreate drives hook by hook: it sets up preferences, sets the
 * layout, builds the calendar views and shows no layers.
 */
public class MainActivity extends BFYBaseActivity {
    public MoodCalendarWeekView weekView;
    public MoodCalendarMonthView monthView;

    @Override
    public void onPrepareCreate() {
        // This runs first in onCreate, so PreferenceUtil holds the application Context before
        // anything on this screen reads a preference.
        PreferenceUtil.init(this);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        Calendar today = Calendar.getInstance();
        weekView = new MoodCalendarWeekView(this);
        // Today is both the date and the selection, so the strip shows the Sunday-started week
        // that holds today, with today selected, and the empty map gives no day a scheme.
        weekView.setup(today, today, new HashMap<>());
        monthView = new MoodCalendarMonthView(this);
        // The grid starts from the Sunday on or before the first day of today's month.
        monthView.setup(today, today, new HashMap<>());
        LinearLayout calendar = findViewById(R.id.ll_calendar);
        int rowHeight = MoodCalendarMonthView.dpToPx(this, 64);
        // The week gets one 64dp row and the month six, because BaseView makes each cell the
        // view's height divided by its row count.
        calendar.addView(weekView, LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        calendar.addView(monthView, LinearLayout.LayoutParams.MATCH_PARENT, rowHeight * 6);

        findViewById(R.id.btn_twenty_four).setOnClickListener(v -> startActivity(new Intent(this, TwentyFourActivity.class)));
        findViewById(R.id.btn_motivational_copy).setOnClickListener(v ->
                MotivationalCopyActivity.startActivity(this, getString(R.string.security_code), new PermissionHandler()));
    }

    @Override
    public void initAnylayerShow() {

    }
}
