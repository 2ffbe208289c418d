/*
 * Stand-in for the calendar library's size helper, under the shortened name these views use:
 * dp and sp to pixels on this device.
 */
package g.b.a.a;

import android.content.res.Resources;
import android.util.TypedValue;

public class n_2 {

    public static int a(float dp) {
        return px(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int b(float sp) {
        return px(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    private static int px(int unit, float value) {
        return (int) (TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
