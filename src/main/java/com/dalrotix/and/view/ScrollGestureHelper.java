package com.dalrotix.and.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns finger drags into onScroll2 deltas directly. Flings and smooth scrolls are driven by a
 * Scroller that a Handler polls one step per message.
 */
public class ScrollGestureHelper {
	private final int MSG_SCROLL = 0;
	private final int MSG_SETTLE = 1;
	private Handler handler;
	private Scroller scroller;
	private int lastScrollX;
	private boolean scrolling;
	private ScrollListener listener;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	private GestureDetector gestureDetector;
	private Context context;
	private float lastTouchX;

	/**
	 * Callback interface for scroll view events
	 */
	public static interface ScrollListener {
 
		/**
		 * A callback when the view enters the scrolling state
		 */
		public void onScrollStart();
 
		/**
		 * A callback when the view is scrolling
		 */
		public void onScroll2(int dstX);
 
		/**
		 * A callback when the view is going to leave the scrolling state
		 */
		public void onScrollEnd();
		
		/*
		 * 手指滑动scroller结束
		 * */
		public void onScrollFinish();
	}

	/**
	 * Creates a helper that reports scroll events to the given listener
	 */
	public ScrollGestureHelper(Context context, ScrollListener listener) {
		// Each message advances the scroller and reports the change since the last step. The
		// message re-sends itself until the scroller finishes. A finished MSG_SCROLL calls
		// finishScroll, which posts MSG_SETTLE, and a finished MSG_SETTLE calls endScroll. So a
		// fling reports onScrollFinish first and onScrollEnd after it.
		this.handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				scroller.computeScrollOffset();
				// Get the current scroller position and find out how much has
				// changed since the last drawing
				int curX = scroller.getCurrX();
				// The delta is last minus current, so it has the opposite sign to the scroller's
				// motion. For example, the scroller moving from 0 to -30 reports +30.
				int delta = lastScrollX - curX;
				lastScrollX = curX;
				// If the delta is not zero then we need to adjust the
				// scrolling position
				if (delta != 0) {
					// Notify the listener that the scrolling position is going
					// to be adjusted
					ScrollGestureHelper.this.listener.onScroll2(delta);
				}
				// Finalize the outstanding scrolling
				if (Math.abs(curX - scroller.getFinalX()) < 1) {
					lastScrollX = scroller.getFinalX();
					scroller.forceFinished(true);
				}
				// If we haven't settled yet then keep invoking the callback
				if (!scroller.isFinished()) {
					handler.sendEmptyMessage(msg.what);
				} else {
					// Otherwise notify the listener that we are done scrolling
					// and post the settle action
					if (msg.what == MSG_SCROLL) {
						finishScroll();
					} else {
						endScroll();
					}
				}
				return true;
			}
		});
		this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Start scrolling in the direction of the velocity
				lastScrollX = 0;
				// The fling starts at 0 with an unbounded x range, so only deltas matter. Velocity
				// is negated so that, after the sign flip in handleMessage, deltas follow the
				// finger direction.
				scroller.fling(0, lastScrollX, (int) -velocityX, 0,
						-Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
				postMessage(MSG_SCROLL);
				return true;
			}
		};
		this.gestureDetector = new GestureDetector(context, gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		// Higher friction than the platform default makes flings stop sooner.
		this.scroller.setFriction(0.05f);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Start smooth scrolling by providing the delta and duration
	 */
	public void smoothScrollBy(int dx, int duration) {
		// Halt all scrolling and reset position
		scroller.forceFinished(true);
		lastScrollX = 0;
		// A duration of 0 means 400 ms.
		scroller.startScroll(0, 0, dx, 0, duration != 0 ? duration : 400);
		postMessage(MSG_SCROLL);
		beginScroll();
	}

	/**
	 * Handles a touch event
	 * @return whether the event was consumed or not
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_DOWN stops any running animation and drops pending messages, so a drag starts
		// from rest.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				scroller.forceFinished(true);
				clearMessages();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = event.getX();
				// Truncation drops moves under 1px without updating lastTouchX, so small moves add
				// up. For example, two moves of 0.6px report a delta of 1 on the second.
				int delta = (int)(curX - lastTouchX); 
				if(delta != 0) {
					beginScroll(); 
					listener.onScroll2(delta);
					lastTouchX = event.getX();
				}
				break;
			default:
				break;
		}
		// An ACTION_UP that the detector did not consume as a fling settles here. A fling instead
		// settles when its handler loop finishes.
		if(!gestureDetector.onTouchEvent(event)) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				// Else if the gesture could not be consumed then we can settle the scrolling position
				finishScroll();
			}
		}
		return true;
	}

	/**
	 * Both message types are cleared first, so only one polling loop is ever pending.
	 */
	private void postMessage(int msg) {
		clearMessages();
		handler.sendEmptyMessage(msg);
	}
	
	private void clearMessages() {
		handler.removeMessages(MSG_SCROLL);
		handler.removeMessages(MSG_SETTLE);
	}
	
	private void finishScroll() {
		listener.onScrollFinish();
		postMessage(MSG_SETTLE);
	}
	
	/**
	 * The scrolling flag makes onScrollStart and onScrollEnd fire once per scroll.
	 */
	private void beginScroll() {
		if (!scrolling) {
			scrolling = true;
			listener.onScrollStart();
		}
	}

	void endScroll() {
		if (scrolling) {
			listener.onScrollEnd();
			scrolling = false;
		}
	}
}
