/*
 * Feeds a pager with one page per image in a popup dialog. Each page inflates a layout, loads the
 * image from baseUrl plus the image's picUrl with Glide, and uses a fixed drawable as both
 * placeholder and error image. A tap on an image whose url is not empty closes the dialog that was
 * passed in and reports the image's name and url to the listener. Taps on images with no url do
 * nothing.
 */
package com.renterio.library.ui.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renterio.library.utils.core.StringUtils;

import java.util.List;

public class HomePopAdapter extends PagerAdapter {
	
	private Context context;
	/**
	 * HomePopDialogs passes in the list that has already been filtered, because its filter step
	 * removes entries from that same list object in place.
	 */
	private List<ImageBean> images;
	/**
	 * Closed by a page tap before the listener is called, so the listener runs after the dismiss
	 * has been requested.
	 */
	private AlertDialog dialog;
	
	/**
	 * Joined to each image's picUrl by plain string concatenation, so any separator between the
	 * two has to be part of one of them.
	 */
	private String baseUrl;

    public interface PopItemListener {
        void onPopItemClick(String name, String url);
    }

    /**
     * Called without a null check on a tap, so it must be non-null whenever an image has a url.
     */
    private PopItemListener listener;

	public HomePopAdapter(Context context, List<ImageBean> images,
			AlertDialog dialog, String baseUrl, PopItemListener listener) {
		this.context = context;
		this.images = images;
		this.dialog = dialog;
		this.baseUrl = baseUrl;
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// No looping here: the pager has exactly one page per image, and an empty list gives zero
		// pages.
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View popView = View.inflate(context, AppResources.Layout2.pop_adapter_layout, null);
		RoundImageView iv_pop = (RoundImageView) popView.findViewById(AppResources.Id.iv_pop);
		
		// getCount equals images.size(), so position is already in range and the modulo leaves it
		// as is; for example, page 2 of 3 stays 2.
		position = position % images.size();
		
		if (container.getChildCount() == images.size()) {
			container.removeView(popView);
        }
		container.addView(popView);
		// Captured as final so the click listener below reads this page's name and url.
		final ImageBean bean = images.get(position);
		Glide.with(context)
		.load(baseUrl + bean.picUrl)
		.placeholder(AppResources.Drawable2.upwindow_default)
		.error(AppResources.Drawable2.upwindow_default)
		.into(iv_pop);
		
		iv_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(bean.url)) {
					dialog.dismiss();
					listener.onPopItemClick(bean.name, bean.url);
				}
			}
		});
		return popView;
	}

}
