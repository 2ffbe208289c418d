/*
 * Robolectric tests that draw the calendar views into bitmaps with native graphics and read back
 * single pixels or count pixels of one colour. Each test takes the views from a started
 * MainActivity, stores a choose_day date in the default preferences, then calls setup again with
 * its own selected day and schemes before drawing. The month test covers a festival mark, the
 * selection mark, the choose_day colouring and a scheme cell. The week test covers three scheme
 * values, the choose_day disc and today's ring.
 */
package com.raldator.moodcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.raldator.moodcalendar.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import common.util.view.bitmap.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoodCalendarViewsTest {

    private static MainActivity startWithChooseDay(String day) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The date is written after the activity is set up but before the test draws the view with
        // BitmapUtils; commit() writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("choose_day", day).commit();
        return main;
    }

    /**
     * Counts pixels that equal color exactly, over columns left to left+width and rows top to
     * top+height, with both ends exclusive; antialiased edge pixels don't match.
     */
    private static int count(Bitmap bitmap, int left, int width, int top, int height, int color) {
        int n = 0;
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void monthCellsDrawFestivalSelectAndChooseDay() {
        MoodCalendarMonthView month = startWithChooseDay("2026.10.14").monthView;
        Calendar selected = new GregorianCalendar(2026, Calendar.OCTOBER, 20);
        Map<String, String> schemes = new HashMap<>();
        schemes.put("2026.10.15", "1");
        // BaseView numbers the cells from that Sunday, so a date's index is its day count from
        // September 27. October 1 falls at index 4, which is row 0, column 4. October 20 falls at
        // index 23, which is row 3, column 2.
        month.setup(selected, selected, schemes);
        Bitmap bitmap = BitmapUtils.viewToBitmap(month);
        // October 2026 starts on a Thursday: the grid opens on Sunday, September 27.
        int q = month.mItemWidth, p = month.mItemHeight, cY = month.mTextBaseLine - 7;
        int festivalTop = cY + p / 2 - 2 * month.festivalBitmap.getHeight();
        // Row 0, column 4 is October 1, which ClickUtil.festivalDays lists, so its festival mark
        // is expected there.
        assertEquals(0xFFE53935, bitmap.getPixel(4 * q + q / 2, festivalTop + 5));
        int selectBottom = p * 3 + cY - 10 + month.selectBitmap.getHeight() / 2;
        // Row 3, column 2 is October 20, the selected day, and its selection mark is sampled two
        // pixels above its lower edge.
        assertEquals(0xFFFFB300, bitmap.getPixel(2 * q + q / 2, selectBottom - 2));
        // The 14th (choose_day) draws white, the 13th green; both are weekdays.
        assertTrue(count(bitmap, 3 * q, q, 2 * p, p, Color.WHITE) > 0);
        assertEquals(0, count(bitmap, 2 * q, q, 2 * p, p, Color.WHITE));
        assertTrue(count(bitmap, 2 * q, q, 2 * p, p, 0xFF42583E) > 0);
        // The 15th has a scheme and follows the white 14th: it still draws green.
        assertEquals(0, count(bitmap, 4 * q, q, 2 * p, p, Color.WHITE));
        // Column 4 of row 2 is October 15, the one day given a scheme.
        assertTrue(count(bitmap, 4 * q, q, 2 * p, p, 0xFF42583E) > 0);
    }

    @Test
    public void weekStripDrawsMoodDotsDiscAndTodayRing() {
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1, and the strip starts on Sunday, so subtracting 1 gives
        // today's column. On a Wednesday (4), the strip starts three days back and today sits in
        // column 3.
        int todayCell = today.get(Calendar.DAY_OF_WEEK) - 1;
        List<Integer> others = IntStream.range(0, 7).filter(n -> n != todayCell).boxed().collect(Collectors.toList());
        Map<String, String> schemes = new HashMap<>();
        String[] dates = new String[7];
        for (int n = 0; n < 7; n++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, n - todayCell);
            // The dates use the same unpadded yyyy.M.d form as BaseView's keys, so a map entry
            // reaches its cell.
            dates[n] = day.get(Calendar.YEAR) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.DAY_OF_MONTH);
        }
        for (int n = 0; n < 3; n++) {
            // The first three columns other than today's get the scheme values "0", "1" and "2";
            // others.get(3) becomes choose_day and others.get(4) keeps no scheme.
            schemes.put(dates[others.get(n)], String.valueOf(n));
        }
        MoodCalendarWeekView week = startWithChooseDay(dates[others.get(3)]).weekView;
        // With a null selected day no cell is selected, so only choose_day and today are marked.
        week.setup(today, null, schemes);
        Bitmap bitmap = BitmapUtils.viewToBitmap(week);

        float textSize = week.mSchemeTextPaint.getTextSize(), discY = week.mTextBaseLine - 1 - textSize / 2;
        int dotY = (int) (week.mItemHeight / 2 + textSize * 10 / 9);
        int[] centre = IntStream.range(0, 7).map(n -> n * week.mItemWidth + week.mItemWidth / 2).toArray();
        // Scheme "0" leaves the dot spot fully transparent, "1" draws it at alpha 0x4D, and "2"
        // draws it opaque in the scheme paint's colour.
        assertEquals(0, bitmap.getPixel(centre[others.get(0)], dotY));
        assertEquals(0x4D, Color.alpha(bitmap.getPixel(centre[others.get(1)], dotY)));
        assertEquals(0xFF13D3A8, bitmap.getPixel(centre[others.get(2)], dotY));
        assertEquals(0, bitmap.getPixel(centre[others.get(4)], dotY));
        // choose_day: a white disc; today: a white ring, empty inside.
        int inside = (int) (discY - textSize + 6), ring = (int) (discY - textSize);
        assertEquals(Color.WHITE, bitmap.getPixel(centre[others.get(3)], inside));
        assertEquals(Color.WHITE, bitmap.getPixel(centre[todayCell], ring));
        assertEquals(0, bitmap.getPixel(centre[todayCell], inside));
    }
}
