/*
 * A ViewPager whose finger swiping stays off until setPagingEnabled(true) is called. While the
 * flag is false, onInterceptTouchEvent and onTouchEvent both return false, so touches pass through
 * and pages change only through setCurrentItem. The scrollTo and setCurrentItem overrides only
 * delegate to ViewPager.
 */
package com.welsatix.mingtehui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {
	
	/**
	 * Starts false, so a newly built pager ignores swipes until it is enabled.
	 */
	private boolean pagingEnabled = false;

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
		
	}
	@Override
	public void scrollTo(int x, int y) {
	    super.scrollTo(x, y);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    if (this.pagingEnabled) {
	        return super.onTouchEvent(ev);
	    }
	    return false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
	    super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
	    super.setCurrentItem(item);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // Returning false here lets child views keep the gesture instead of the pager taking it
	    // over as a page drag.
	    if (this.pagingEnabled) {
	        return super.onInterceptTouchEvent(ev);
	    }
	    return false;
	}

}
