/*
 * Base of the app's screens: onCreate runs the subclass's hooks in a fixed order, preparation,
 * the layout, the views, then the layers.
 */
package com.raldator.zh.bafenyilib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BFYBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public abstract void onPrepareCreate();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    /**
     * Gives the status bar dark icons, for screens with a light background.
     */
    public void setBarForBlack() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
