/*
 * Extends ScrollView so that pulling down at the top stretches a header ImageView, and releasing
 * the finger animates it back to its original height. setParallaxImageView supplies the image, and
 * setZoomRatio then records the image's base height and the maximum stretch. initDefaultHeight
 * must run earlier if the image may not be measured yet. overScrollBy routes over-scroll into
 * stretchOnOverScroll only while the view sits at scroll position 0, a flag kept by
 * onScrollChanged. onScrollChanged also notifies an optional listener and shrinks a
 * still-stretched image when the content scrolls up. Most paths dereference parallaxImage, so it
 * must be set before touches or scrolls occur.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.ui.projectDetail.ProjectDetailActivity;

public class BounceScrollView extends ScrollView {
	/**
	 * True only when the last reported vertical scroll was 0; it gates the stretching.
	 */
	private boolean atTop = true;
	private View contentView;
	/**
	 * -1 means no limit, as long as setZoomRatio has not run.
	 */
	private int maxStretchHeight = -1;
	private ImageView parallaxImage;
	/**
	 * Base height of the image, the floor it shrinks back to; -1 until setZoomRatio records it.
	 */
	private int imageHeight = -1;
	private int defaultHeight = 0;

	public BounceScrollView(Context context) {
		super(context);
	}

	public BounceScrollView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public BounceScrollView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	/**
	 * 初始化默认的高度
	 */
	public void initDefaultHeight() {
		// 200 dp converted to pixels; used only when the image reports no height inside
		// setZoomRatio.
		defaultHeight = ScreenUtils.dpToPxInt(getContext(), 200f);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the first child is kept; while it is null, onTouchEvent skips the release
		// animation.
		if (getChildCount() > 0)
			contentView = getChildAt(0);
	}

	/**
	 * 设置拉伸的控件（ImageView）必须是在{@link #setZoomRatio(double)} 方法前被调
	 * 用,因为方法里有取图片的高度
	 * 
	 * @param imageView
	 *            最大化的 图片
	 */
	public void setParallaxImageView(ImageView imageView) {
		parallaxImage = imageView;
		parallaxImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * 设置缩放
	 * 
	 * @param ratio
	 *            放大的倍数
	 */
	public void setZoomRatio(double ratio) {
		// Computed once; later calls keep the first values. For example, an image of 300 px with
		// ratio 1.5 gives a maxStretchHeight of 450.
		if (imageHeight == -1) {
			imageHeight = parallaxImage.getHeight(); // 取图片的高度
			if (imageHeight <= 0) {
				imageHeight = defaultHeight;
			}
			maxStretchHeight = (int) (imageHeight * ratio);
		}
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		boolean toReturn = false;
		if (atTop) {
			toReturn = stretchOnOverScroll(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
					isTouchEvent);
		}
		// A true result consumes the over-scroll, so the super implementation does not move the
		// content.
		if (toReturn) {
			return true;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}

	private boolean stretchOnOverScroll(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		boolean toReturn = false;
		// A negative deltaY is a pull downward past the top; the image grows by that amount, so
		// 300 px with a deltaY of -20 becomes 320 px.
		if (deltaY < 0) {
			/*
			 * Stretch the image while the max stretch height is not reached.
			 * Once reached, zoom the image and consume the over-scroll.
			 */
			if (maxStretchHeight != -1) {
				// The limit is checked against the layout-params height, not the measured height.
				if (parallaxImage.getLayoutParams().height < maxStretchHeight) {
					parallaxImage.getLayoutParams().height = parallaxImage
							.getHeight() - deltaY;
					parallaxImage.requestLayout();
					toReturn = false;
				} else {
					// Together the two checks amount to API level ICE_CREAM_SANDWICH or above; the
					// image zooms to 1.1 times and the gesture is consumed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
							&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						parallaxImage.animate().scaleX(1.1f).scaleY(1.1f)
								.setDuration(300).start();
					}
					toReturn = true;
				}
			} else {
				// Without a ratio there is no cap, so the image keeps growing as long as the pull
				// continues.
				parallaxImage.getLayoutParams().height = parallaxImage
						.getHeight() - deltaY;
				parallaxImage.requestLayout();
				toReturn = false;
			}
		} else {
			// When pushing up, the image shrinks first and is clamped at imageHeight. For example,
			// 350 px with a deltaY of 80 gives 270, which is raised to 300 if imageHeight is 300.
			// The content does not scroll meanwhile.
			if (parallaxImage.getHeight() > imageHeight) { // 下来的时候最大是不变的初始高度
				parallaxImage.getLayoutParams().height = parallaxImage
						.getHeight() - deltaY > imageHeight ? parallaxImage
						.getHeight() - deltaY : imageHeight;
				parallaxImage.requestLayout();
				toReturn = true;
			}

		}
		return toReturn;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Equivalent to height being at least imageHeight, so the animation also starts when
			// the image is exactly at its base height.
			if (imageHeight - 1 < parallaxImage.getHeight()) { // 如果当前的高度比原始图片的高度高就会就执行动画
				HeightAnimation heightani = new HeightAnimation(parallaxImage,
						imageHeight);
				heightani.setDuration(300);
				parallaxImage.startAnimation(heightani);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
						&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					parallaxImage.animate().scaleX(1.0f).scaleY(1.0f)
							.setDuration(350).start();
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Animates a view's height from its current value to the given startHeight. For example, from
	 * 400 to 300: heightDelta is -100, and at interpolatedTime 0.5 the height is 350.
	 */
	public class HeightAnimation extends Animation {
		int startHeight;
		int heightDelta;
		View view;
		int viewHeight;

		protected HeightAnimation(View view, int startHeight) {
			this.view = view;
			this.startHeight = startHeight;
			viewHeight = view.getHeight();
			heightDelta = startHeight - viewHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int newHeight = (int) (startHeight - heightDelta
					* (1 - interpolatedTime));
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}
	}

	private ScrollViewListener scrollListener = null;

	/**
	 * Accepts only ProjectDetailActivity, which must implement ScrollViewListener for this
	 * assignment to compile.
	 */
	public void setScrollViewListener(ProjectDetailActivity scrollViewListener) {
		scrollListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, x, y, oldX, oldY);
		}
		if (y == 0) {
			atTop = true;
		} else {
			atTop = false;
		}

		/*
		 * While the image is still stretched, shrink it by the parent's
		 * offset and pin the parent back to the top.
		 */
		View view = (View) parallaxImage.getParent();

		// If the content has been pushed above the top while the image is still stretched, the
		// image gives up that offset (400 px with a top of -30 becomes 370, never below
		// imageHeight). The parent is then laid out again at top 0.
		if (view.getTop() < 0 && parallaxImage.getHeight() > imageHeight) {
			parallaxImage.getLayoutParams().height = Math.max(
					parallaxImage.getHeight() + view.getTop(), imageHeight);
			view.layout(view.getLeft(), 0, view.getRight(), view.getHeight());
			parallaxImage.requestLayout();
		}
	}

	/**
	 * Receives every scroll change before the top flag and the image are updated.
	 */
	public interface ScrollViewListener {
		void onScrolled(BounceScrollView scrollView, int x, int y, int oldX,
				int oldY);
	}

}
