/*
 * Hosts a CustomViewPager with a three-page SkinPagerAdapter in a visible activity. It checks that
 * SliderTimer advances the pager and wraps back to the first page, and that the pager's scroll
 * lock blocks touch swipes but not setCurrentItem. Setup idles the main looper so the pager has a
 * real size before swipeLeft reads its width and height.
 */
package com.braverio.animal.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.adapter.slider.SliderTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SliderTimerTest {

    private Activity activity;
    private CustomViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        pager = new CustomViewPager(activity, null);
        pager.setAdapter(new SkinPagerAdapter(activity, Arrays.asList("gifs/a.gif", "gifs/b.gif", "gifs/c.gif")));
        activity.setContentView(pager);
        // Lets layout run; without it the pager's width would still be 0 and swipeLeft would drag
        // nowhere.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sliderWrapsToFirstPageAtSize() {
        // Each run moves one page forward and wraps at the size given here: starting on page 0 it
        // goes to 1, 2, then back to 0, then 1.
        SliderTimer timer = new SliderTimer(pager, 3, activity);
        int[] pages = new int[4];
        for (int i = 0; i < pages.length; i++) {
            timer.run();
            pages[i] = pager.getCurrentItem();
        }
        assertEquals("[1, 2, 0, 1]", Arrays.toString(pages));
    }

    @Test
    public void disabledPagerIgnoresSwipesButMovesFromCode() {
        // An unlocked swipe moves from page 0 to page 1, which shows the gesture itself works
        // before the lock is tested.
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());

        // Once scrolling is disabled, the same swipe leaves the pager on page 1, but a
        // programmatic move to page 2 still succeeds.
        pager.disableScroll(true);
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Drags from 10 px inside the right edge to 10 px from the left edge in ten ACTION_MOVE steps
     * 10 ms apart. It then idles so the settling scroll finishes before the page is read.
     */
    private void swipeLeft() {
        long time = SystemClock.uptimeMillis();
        int width = pager.getWidth();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            // For a width of 400 each step moves 38 px: 390, 352, … down to 10.
            float x = width - 10 - step * (width - 20) / 10f;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
