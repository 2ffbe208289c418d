/*
 * Screen helpers of the motivational copy screen: the status-bar spacer and the loading layer.
 */
package motivational.copy.share;

import android.app.Activity;
import android.view.View;

import app.base.common.util.ClickUtil;
import per.goweii.anylayer.AnyLayer;

public class UiHelper {
    /** The loading layer last shown by showLoading. */
    public static AnyLayer loadingLayer;

    public static void setupScreen(Activity activity, View view) {
        ClickUtil.adaptScreen(activity, view);
    }

    public static void showLoading(Activity activity, String text) {
        loadingLayer = new AnyLayer(activity, text);
        loadingLayer.show();
    }

    static void dismissLoading() {
        if (loadingLayer != null) {
            loadingLayer.dismiss();
        }
    }
}
