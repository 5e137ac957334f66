/*
 * Scroller that ignores any duration it is given and uses its own, 800 ms unless setDuration
 * changes it; attachToViewPager puts it into a ViewPager's private mScroller field by reflection.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller{
	private int duration = 800;
	
	public int getScrollDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public ViewPagerScroller(Context context) {
		super(context);
	}

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy,this.duration);
	}

	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX,startY,dx,dy,duration);
	}
	
	public void attachToViewPager(ViewPager viewPager) {
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible( true );
			scroller.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
