package com.braverio.animal.adapter.slider;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

/**
 * Moves the pager one page on each run, back to the first page after the last of size pages.
 */
public class SliderTimer extends TimerTask {

    private final ViewPager pager;
    private final int size;
    private final Activity activity;

    public SliderTimer(ViewPager pager, int size, Activity activity) {
        this.pager = pager;
        this.size = size;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (pager.getCurrentItem() < size - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                pager.setCurrentItem(0);
            }
        });
    }
}
