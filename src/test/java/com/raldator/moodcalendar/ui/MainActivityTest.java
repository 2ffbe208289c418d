/*
 * Robolectric tests of the start screen and the two screens it opens. They check that the week
 * strip and the month grid are laid out, with the grid six times the strip's height. They check
 * that each button starts its screen, and that the copy screen gets the security_code string as
 * its "security" extra. They check that the copy screen refuses a token when the real token check
 * runs, and that the solar terms screen sizes its spacer to the status bar and closes on back
 * unless the back tap comes too soon after the last accepted tap.
 */
package com.raldator.moodcalendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.raldator.motivational_copy.MotivationalCopyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import motivational.copy.share.permission.PermissionHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsCalendarAndOpensBothScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.weekView.isShown() && main.weekView.getHeight() > 0);
        // The grid is built six 64dp rows tall against the strip's one, so its height must be
        // exactly six times the strip's.
        assertTrue(main.monthView.isShown() && main.monthView.getHeight() == 6 * main.weekView.getHeight());

        main.findViewById(R.id.btn_twenty_four).performClick();
        assertEquals(TwentyFourActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btn_motivational_copy).performClick();
        Intent copy = shadowOf(main).getNextStartedActivity();
        assertEquals(MotivationalCopyActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals(main.getString(R.string.security_code), copy.getStringExtra("security"));
    }

    @Test
    public void copyScreenRefusesAnyToken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This class installs no ShadowSecurityVerify, so the copy screen checks the token as it
        // does in the app; the screen is then expected to show its security notice, with no text
        // view bound and no copies loaded.
        MotivationalCopyActivity.startActivity(main, "any-token", new PermissionHandler());
        MotivationalCopyActivity copy = Robolectric.buildActivity(MotivationalCopyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, copy.findViewById(com.raldator.motivational_copy.R.id.tvSecurity).getVisibility());
        assertNull(copy.contentText);
        assertTrue(copy.copies.isEmpty());
    }

    @Test
    public void twentyFourFitsStatusBarAndBackClosesUnlessFastRepeat() {
        TwentyFourActivity first = Robolectric.buildActivity(TwentyFourActivity.class).setup().get();
        Resources res = first.getResources();
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, first.findViewById(R.id.iv_screen).getHeight());

        // ClickUtil keeps the time of the last accepted tap in a static field, so it carries over
        // from the first activity to the second.
        first.backView.performClick();
        assertTrue(first.isFinishing());
        TwentyFourActivity second = Robolectric.buildActivity(TwentyFourActivity.class).setup().get();
        // This tap comes well within 500ms of the first one, so the test expects it to be ignored
        // and the second screen to stay open.
        second.backView.performClick();
        assertFalse(second.isFinishing());
    }
}
