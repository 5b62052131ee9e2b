/*
 * Checks the update prompt's three exits in one sequence on a single dialog. Back leaves it
 * showing, and the positive button starts a view intent for the store page without closing. The
 * negative button closes it and stores a true flag keyed by today's date in the default shared
 * preferences. The main looper is idled after show and after the negative click, because the
 * fragment transaction and the dismiss run as posted work.
 */
package com.brabevan.jzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogFragmentTest {

    @Test
    public void backKeepsItTheNegativeButtonRefusesTodayAndThePositiveOpensTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The README's example: show the update prompt from an activity.
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.show(activity.getFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialogFragment.getDialog();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.positiveButton).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.brabevan.zpc", store.getDataString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The key is built the same way, so the test expects the stored key to be the current day
        // formatted as yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(today, false));
    }
}
