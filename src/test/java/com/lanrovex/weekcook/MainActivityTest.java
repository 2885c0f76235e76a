/*
 * Robolectric tests that launch MainActivity and check the agreement dialog it shows at start. A
 * back press leaves it open, the positive button closes it without storing anything so the next
 * start shows a fresh dialog, and the negative button stores the isGone flag so later starts show
 * no new dialog. A call with false shows the dialog despite the flag, with only the positive
 * button visible. The helpers share the activity field, so start must run before isGone or a
 * standalone showDialog call.
 */
package com.lanrovex.weekcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.lanrovex.weekcook.views.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each start(), so isGone reads the preferences of the most recently launched activity.
     */
    private Activity activity;

    /** Starts MainActivity as the launcher does and returns the newest dialog shown. */
    private AlertDialog start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow returns the newest dialog from any start, so when a launch shows nothing this
        // still returns the earlier dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the click's queued work before the assertions read dialog or
        // preference state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean isGone() {
        // The false default means an absent key counts as nothing stored.
        return activity.getSharedPreferences("protocol", Context.MODE_PRIVATE).getBoolean("isGone", false);
    }

    @Test
    public void startShowsAgreementThatBackCannotClose() {
        AlertDialog dialog = start();
        assertTrue(dialog.isShowing());
        assertEquals("WeekCook服务协议与隐私政策", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.startsWith("更新日期：2019年08月20日"));
        assertTrue(message.contains("WeekCook（以下简称本应用）"));
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("不再提示", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Still showing after back means the dialog cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeClosesAndStoresNothing() {
        AlertDialog first = start();
        press(first, AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.isShowing());
        assertFalse(isGone());
        AlertDialog next = start();
        assertNotSame(first, next);
        assertTrue(next.isShowing());
    }

    @Test
    public void dontShowAgainStoresFlagAndLaterStartsShowNothing() {
        AlertDialog first = start();
        press(first, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(first.isShowing());
        assertTrue(isGone());
        // The same object coming back proves the second launch showed no new dialog.
        assertSame(first, start());
    }

    @Test
    public void uncheckedCallShowsDespiteFlagWithAgreeAlone() {
        // The flag is stored first, so the next call shows that false skips the check.
        press(start(), AlertDialog.BUTTON_NEGATIVE);
        ProtocolDialog.showDialog(false, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }
}
