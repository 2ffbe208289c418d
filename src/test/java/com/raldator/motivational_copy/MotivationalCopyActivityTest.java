/*
 * Robolectric tests of the motivational copy screen, run with ShadowSecurityVerify so that the
 * token passes and the copies load. Each test opens the screen the way the start screen does, by
 * passing the intent that MainActivity started to Robolectric. The tests cover stepping through
 * the shuffled copies, sharing from the circle button with the copy's text, sharing again from the
 * cached file, sharing from the friend button after a background save, and a denied storage
 * permission, which leads to a request and no share. Shares are read as the chooser's inner
 * intent.
 */
package com.raldator.motivational_copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.raldator.moodcalendar.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import motivational.copy.share.CopyItem;
import motivational.copy.share.permission.PermissionHandler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSecurityVerify.class, instrumentedPackages = "com.raldator.security")
public class MotivationalCopyActivityTest {

    /**
     * The intent MainActivity starts carries the token and the handler into the copy screen.
     */
    private static MotivationalCopyActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MotivationalCopyActivity.startActivity(main, "token", new PermissionHandler());
        return Robolectric.buildActivity(MotivationalCopyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Checks that the index, the shown text and the resource id behind the image all match the
     * same entry.
     */
    private static void assertShows(MotivationalCopyActivity copy, int index) {
        assertEquals(index, copy.currentIndex);
        assertEquals(copy.copies.get(index).text, copy.contentText.getText().toString());
        assertEquals(copy.copies.get(index).imageRes, shadowOf(copy.sourceImage.getDrawable()).getCreatedFromResId());
    }

    private static void tap(MotivationalCopyActivity copy, int id, int times) {
        for (int n = 0; n < times; n++) {
            copy.findViewById(id).performClick();
        }
    }

    private static List<String> texts(MotivationalCopyActivity copy) {
        return copy.copies.stream().map(item -> item.text).collect(Collectors.toList());
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The share that the activity started last: the intent inside the share sheet's chooser. */
    private static Intent sharedIntent(MotivationalCopyActivity copy) {
        Intent chooser = shadowOf(copy).getNextStartedActivity();
        // Returns null once no started activity is left, which lets callers poll.
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static File shareFile(MotivationalCopyActivity copy, String style) {
        // CopyItem.toString() gives the entry's imageRes, so one entry and style always map to one
        // file name, such as style_one_ followed by that id and .png.
        return new File(copy.imageStorage.getImageDir(), style + copy.copies.get(copy.currentIndex) + ".png");
    }

    @Test
    public void stepsThroughTheShuffledCopiesWithinBounds() {
        MotivationalCopyActivity copy = open();
        int grey = copy.getColor(R.color.choose_no);
        assertEquals(View.GONE, copy.findViewById(R.id.tvSecurity).getVisibility());
        // 23 copies give indices 0 to 22.
        assertEquals(23, copy.copies.size());
        assertShows(copy, 0);
        // The grey choose_no colour marks the button that can't move further, so at index 0 the
        // top button is grey.
        assertEquals(grey, copy.topRadio.getCurrentTextColor());

        tap(copy, R.id.rbt_top, 1);
        assertShows(copy, 0);
        // 23 taps are one more than the 22 steps needed, so the last tap checks that the index
        // stops at 22.
        tap(copy, R.id.rbt_bottom, 23);
        assertShows(copy, 22);
        assertEquals(grey, copy.bottomRadio.getCurrentTextColor());
        assertEquals(copy.getColor(R.color.choose_false), copy.topRadio.getCurrentTextColor());
        tap(copy, R.id.rbt_top, 23);
        assertShows(copy, 0);
        assertEquals(grey, copy.topRadio.getCurrentTextColor());
        assertEquals(copy.getColor(R.color.choose_false), copy.bottomRadio.getCurrentTextColor());

        // A second screen is expected to deal the copies in a different order; two equal orders of
        // 23 items are very unlikely.
        assertNotEquals(texts(copy), texts(open()));
        copy.backView.performClick();
        assertTrue(copy.isFinishing());
    }

    @Test
    public void sharesToMomentsWithTextThenFromCache() {
        grantStorage();
        MotivationalCopyActivity copy = open();
        CopyItem item = copy.copies.get(0);
        tap(copy, R.id.iv_vx_circle, 1);
        // Idling the main looper runs the share task posted on the share image view.
        shadowOf(Looper.getMainLooper()).idle();

        File file = shareFile(copy, "style_one_");
        assertTrue(file.isFile());
        Intent share = sharedIntent(copy);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(item.text, share.getStringExtra(Intent.EXTRA_TEXT));
        // A content scheme shows that the image went through MediaStore and not as a file path.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        // After the share the loading dialog must be gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(copy, R.id.iv_vx_circle, 1);
        assertEquals(item.text, sharedIntent(copy).getStringExtra(Intent.EXTRA_TEXT));
        // The second tap shares again without any idling, and it shows no new loading dialog, so
        // the cached file is used.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void sharesToFriendsAfterSavingInBackground() throws InterruptedException {
        grantStorage();
        MotivationalCopyActivity copy = open();
        tap(copy, R.id.iv_vx_friend, 1);
        Intent share = null;
        // The file is saved on another thread, so the test polls for up to about five seconds (500
        // rounds of 10ms). Each round idles the main looper so the callback posted with
        // runOnUiThread can run.
        for (int n = 0; n < 500 && share == null; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            share = sharedIntent(copy);
        }
        assertTrue(shareFile(copy, "style_two_").isFile());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The default Callback.onSaved shares through shareImage, which passes a null text, so no
        // EXTRA_TEXT is set.
        assertNull(share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deniedStorageAsksAndSharesNothing() {
        // Storage is not granted here, so PermissionHandler shows the reason, requests the
        // permissions and returns without running the action.
        MotivationalCopyActivity copy = open();
        tap(copy, R.id.iv_vx_circle, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(copy).getLastRequestedPermission().requestedPermissions[0]);
        // Every started activity is drained, and none of them may be a share chooser.
        for (Intent started; (started = shadowOf(copy).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        // getImageDir creates the folder, so list() gives an array, and the array must be empty
        // because nothing was saved.
        assertFalse(new File(copy.imageStorage.getImageDir()).list().length > 0);
    }
}
