/*
 * Shows the activity_twenty_four layout, passes the iv_screen view to ClickUtil.adaptScreen, and
 * closes the screen when the back image is tapped.
 */
package com.raldator.moodcalendar.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.base.common.util.ClickUtil;

public class TwentyFourActivity extends BFYBaseActivity {
    public ImageView backView;
    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_twenty_four;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ClickUtil.adaptScreen(this, this.findViewById(R.id.iv_screen));
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        // Returns early when ClickUtil flags the tap as a fast repeat, so finish runs only for a
        // tap that isn't flagged.
        if (ClickUtil.isFastClick())
            return;
        finish();
    }

    @Override
    public void initAnylayerShow() {

    }
}
