/*
 * Small screen helpers: fitting a spacer to the status bar, telling a fast repeat tap, and the
 * festival dates that the mood calendar marks.
 */
package app.base.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ClickUtil {
    /** Shortest time between two accepted taps. */
    private static final long MIN_CLICK_DELAY_MS = 500;
    private static long lastClickTime;

    /** Festivals of 2026 and 2027 as dotted yyyy.M.d dates, matching the mood calendar's cells. */
    public static String[] festivalDays = {
            "2026.1.1", "2026.2.14", "2026.2.17", "2026.3.3", "2026.3.8", "2026.4.5", "2026.5.1",
            "2026.6.1", "2026.6.19", "2026.8.19", "2026.9.25", "2026.10.1", "2026.10.18", "2026.12.25",
            "2027.1.1", "2027.2.6", "2027.2.14", "2027.2.20", "2027.3.8", "2027.4.5", "2027.5.1",
            "2027.6.1", "2027.6.9", "2027.8.8", "2027.9.15", "2027.10.1", "2027.10.8", "2027.12.25"};

    /** Gives the view the status bar's height, so the content below it starts under the bar. */
    public static void adaptScreen(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = activity.getResources().getDimensionPixelSize(id);
        view.setLayoutParams(params);
    }

    /** True when the last accepted tap was too recent; a tap that isn't flagged is accepted. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
