/*
 * Slows page animations: both startScroll overloads forward the fixed DURATION to Scroller, so
 * every scroll lasts the same time whatever its distance.
 */
package com.braverio.animal.adapter.slider;

import android.content.Context;
import android.widget.Scroller;

/**
 * Every scroll takes DURATION ms, whatever duration the pager asks for.
 */
public class SpeedSlowScroller extends Scroller {

    private static final int DURATION = 1500;

    public SpeedSlowScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so even a short programmatic move takes 1500 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
