/*
 * Blocks user paging by answering false to both touch callbacks while disabled. The pager then
 * neither handles nor intercepts drags, so its children still receive the touches.
 */
package com.braverio.animal.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still moves it.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so swiping works until disableScroll(true) is called.
     */
    private boolean isDisabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isDisabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isDisabled && super.onInterceptTouchEvent(ev);
    }
}
