/*
 * An ImageView whose picture is clipped to corners rounded by 18dp.
 */
package com.raldator.motivational_copy.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView18 extends ImageView {
    private final Path clip = new Path();

    public RoundImageView18(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the display density on each draw, so at density 2 the 18dp corners
        // come to 36 pixels.
        float radius = 18 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the picture is drawn only inside the rounded
        // rectangle and its corners are cut off.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
