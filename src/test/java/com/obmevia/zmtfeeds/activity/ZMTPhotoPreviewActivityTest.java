/*
 * Opens ZMTPhotoPreviewActivity with image URLs and a start index as intent extras. It then drives
 * the screen with synthesized touch events and dialog buttons. The tests cover the page counter,
 * closing on a tap or a long downward drag, springing back after a short drag, and saving a
 * picture to MediaStore after a long press. The touch helpers dispatch real MotionEvents, so the
 * activity's own gesture handling decides each outcome.
 */
package com.obmevia.zmtfeeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmevia.zmtfeeds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZMTPhotoPreviewActivityTest {

    /**
     * The index is always sent. With null URLs the list extra is left out entirely, which is the
     * path that makes the screen close.
     */
    private static ZMTPhotoPreviewActivity open(ArrayList<String> urls, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMTPhotoPreviewActivity.class)
                .putExtra(ZMTPhotoPreviewActivity.EXTRA_IMAGE_INDEX, index);
        if (urls != null) {
            intent.putStringArrayListExtra(ZMTPhotoPreviewActivity.EXTRA_IMAGE_URLS, urls);
        }
        return Robolectric.buildActivity(ZMTPhotoPreviewActivity.class, intent).setup().get();
    }

    /**
     * Index 1 opens the middle of three pictures.
     */
    private static ZMTPhotoPreviewActivity openThree() {
        return open(new ArrayList<>(Arrays.asList("http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg")), 1);
    }

    /**
     * Down time and event time are both now. recycle returns the event to the platform's pool once
     * it has been dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags down by the distance; gives how far the pager moved before it was let go. */
    private static float drag(View layout, float distance) {
        // The half-way move gives the gesture an intermediate step before the full distance.
        touch(layout, MotionEvent.ACTION_DOWN, 100, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 100, 100 + distance / 2);
        touch(layout, MotionEvent.ACTION_MOVE, 100, 100 + distance);
        // Read before the release, because the release either springs the pager back or closes the
        // screen.
        float moved = ((View) layout.findViewById(R.id.zmt_photo_pager)).getTranslationY();
        touch(layout, MotionEvent.ACTION_UP, 100, 100 + distance);
        return moved;
    }

    /**
     * The ViewPager also keeps neighbouring pages as children. The one on screen is the child
     * whose left edge equals the pager's scroll offset. The method gives null when none lines up.
     */
    private static View currentPage(ZMTPhotoPreviewActivity activity) {
        ViewPager pager = activity.findViewById(R.id.zmt_photo_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void threeUrlsShowThreePagesFromTheIndexWithACounterAndNoUrlsClose() {
        ZMTPhotoPreviewActivity activity = openThree();
        ViewPager pager = activity.findViewById(R.id.zmt_photo_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView page = activity.findViewById(R.id.textView_page);
        // The counter shows index plus one (1 gives "2"), and the total is shown separately as
        // "/3".
        assertEquals("2", page.getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.textView_page_all)).getText().toString());
        // Changing the page updates the counter, here from "2" to "3".
        pager.setCurrentItem(2);
        assertEquals("3", page.getText().toString());

        assertTrue(open(null, 0).isFinishing());
    }

    @Test
    public void aTapOnThePictureOrALongDragDownClosesAndAShortDragSpringsBack() {
        ZMTPhotoPreviewActivity activity = openThree();
        View photo = currentPage(activity);
        // A down and up at the same spot, with no movement, is a tap on the picture, and it closes
        // the screen.
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(activity.isFinishing());

        ZMTPhotoPreviewActivity dragged = openThree();
        View layout = dragged.findViewById(R.id.zmt_main_layout);
        // A tenth of the height moves the pager but is not enough to close. After a second of
        // main-looper time it is back at translation 0 and the screen stays open.
        assertTrue(drag(layout, layout.getHeight() / 10f) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(dragged.isFinishing());
        assertEquals(0f, ((ViewPager) dragged.findViewById(R.id.zmt_photo_pager)).getTranslationY(), 0.01f);
        // Half the height is past the closing distance, so the release finishes the screen.
        drag(layout, layout.getHeight() / 2f);
        assertTrue(dragged.isFinishing());
    }

    @Test
    public void aLongPressOffersToSaveAndSaveStoresThePictureInMediaStore() {
        ZMTPhotoPreviewActivity activity = openThree();
        // A long press opens an AlertDialog whose positive button saves the current picture.
        currentPage(activity).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the save finish and post its toast before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one image is stored. Its name has the form zmt_ plus digits plus .jpg, and its
        // MIME type is image/jpeg.
        try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertTrue(saved.getString(0), saved.getString(0).matches("zmt_\\d+\\.jpg"));
            assertEquals("image/jpeg", saved.getString(1));
        }
    }
}
