/*
 * Checks two custom widgets. NoDoubleClickListener passes on a click only if enough time has gone
 * by since the last click it let through. ClearEditText shows a clear icon at its right end only
 * while it holds text, and a touch on that icon empties the field.
 */
package com.pelmelia.mia2.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void aClickWithinASecondOfTheLastIsIgnored() {
        final int[] clicks = {0};
        View view = new View(activity);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        // Advances the main looper clock by 900 ms, so the second click falls inside the second
        // and is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        view.performClick();
        assertEquals(1, clicks[0]);
        // This click is 200 ms after the dropped click but 1100 ms after the counted one. So the
        // interval is measured from the last click passed on, not from the last click made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void clearIconShowsWhileThereIsTextAndATouchOnItClears() {
        ClearEditText field = new ClearEditText(activity, null);
        field.setLayoutParams(new android.view.ViewGroup.LayoutParams(300, 60));
        // Measuring and laying out give the field a width of 300. The touch x values below can
        // then be placed against the icon at the right edge.
        field.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 300, 60);
        // Index 2 is the right-hand compound drawable, where the clear icon sits.
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("Taipei");
        assertNotNull(field.getCompoundDrawables()[2]);
        // x = 20 is at the far left, away from the icon, so the text stays.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 30, 0));
        assertEquals("Taipei", field.getText().toString());
        // x = 295 lies within the icon at the right end of the 300-wide field.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 295, 30, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}
