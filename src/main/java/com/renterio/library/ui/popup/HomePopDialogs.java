/*
 * Shows a dialog that pages through promotional images. It first drops images that have already
 * reached their allowed number of showings and counts one more showing for each of the rest in
 * shared preferences. The remaining images go into a pager with a dot strip that marks the current
 * page, and a close button dismisses the dialog. The dialog is shown first and its window content
 * is replaced afterwards; the method returns it, or null when the context is a finishing Activity,
 * when there are no images, or when every image has used up its showings.
 */
package com.renterio.library.ui.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterio.library.utils.core.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePopDialogs {

	/**
	 * 展示弹出对话框
	 */
	public static AlertDialog showHomePopDialog(Context context, final List<ImageBean> images, String serverPath, HomePopAdapter.PopItemListener listener) {
		// Stops before any preference is changed, so showing counts only go up when the dialog is
		// actually shown.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return null;
        }
		// 首页没有图片的时候不弹
		if (images == null || images.size() <= 0)
			return null;
		// Returns the same list object it was given, with entries removed, so images and homeImg
		// refer to one filtered list from here on, and the adapter below sees only the remaining
		// images.
		final List<ImageBean> homeImg = filterShownImages(context, images);
		if (homeImg.size() <= 0)
			return null;

		final AlertDialog homePopWindow;
		// On API 19 and up the builder receives an explicit dialog theme; older versions use the
		// context's default.
		if (Build.VERSION.SDK_INT >= 19) {
			homePopWindow = new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL).create();
		} else {
			homePopWindow = new AlertDialog.Builder(context).create();
		}
		// Touching outside does not close the dialog, but setCancelable(true) still lets the back
		// key close it.
		homePopWindow.setCanceledOnTouchOutside(false);
		homePopWindow.setCancelable(true);
		// show() comes before setContentView at the end, so the custom layout replaces the content
		// the dialog sets up when it is shown instead of being overwritten by it.
		homePopWindow.show();

		View popView = View.inflate(context, AppResources.Layout2.dialog_home_pop, null);
		final TextView tv_finish = (TextView) popView
				.findViewById(AppResources.Id.tv_finish);
		final ViewPager vp_hp = (ViewPager) popView
				.findViewById(AppResources.Id.view_pager);
		final LinearLayout ll_hp = (LinearLayout) popView.findViewById(AppResources.Id.ll_vp);
		//设置焦点图适配器
		vp_hp.setAdapter(new HomePopAdapter(context, images, homePopWindow, serverPath, listener));

		//向ll_hp中添加小圆点
		ll_hp.removeAllViews();
		// With a single image no dots are added, and the page listener below then finds no child
		// views and skips them all.
		if (homeImg.size() > 1) {
			for (int i = 0; i < homeImg.size(); i++) {
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = 5;

				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(AppResources.DrawableCompat.selectot_points);
				// The first dot starts enabled because the pager opens on page 0.
				if (i == 0) {
					imageView.setEnabled(true);
				} else {
					imageView.setEnabled(false);
				}
				ll_hp.addView(imageView);
			}
		}

		tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				homePopWindow.dismiss();

			}
		});
		vp_hp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// arg0 is the newly selected page; only the dot with the same index stays enabled.
				// With 3 images and page 2 selected, dots 0 and 1 are disabled and dot 2 is
				// enabled.
				if (homeImg.size() > 0) {
					for (int i = 0; i < homeImg.size(); i++) {
						ImageView imageView = (ImageView) ll_hp.getChildAt(i);
						if (imageView == null) {
							continue;
						}
						if (i == arg0) {
							imageView.setEnabled(true);
						} else {
							imageView.setEnabled(false);
						}
                    }
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		((Activity)context).getWindowManager().getDefaultDisplay();
		// The attributes are read before the dim change and written back afterwards.
		WindowManager.LayoutParams p = homePopWindow.getWindow().getAttributes();
		// A dim amount of 0.7 darkens the screen behind the dialog; it is set only on API 14 and
		// up.
		if (Build.VERSION.SDK_INT >= 14) {
			homePopWindow.getWindow().setDimAmount(0.7f);
		}
		homePopWindow.getWindow().setAttributes(p);
		// 把自定义布局设置为对话框的视图
		homePopWindow.getWindow().setContentView(popView);
		return homePopWindow;
	}

	/***
	 * 过滤已达到展示次数的图片，并累加其余图片的展示次数
	 */
	protected static List<ImageBean> filterShownImages(Context context,
			List<ImageBean> homeImg) {
		// Entries to remove are gathered first and removed after the loop, so removing them does
		// not shift the indexes the loop is still using.
		List<ImageBean> delet = new ArrayList<>();
		for (int i = 0; i < homeImg.size(); i++) {
			// The stored value is the number of showings counted so far for this imgId, and -1
			// means the id has not been stored yet.
			int n = PreferencesUtils.getIntBySPName(context,
					PreferencesUtils.PREFERENCE_NAME_POP_ACTIVITY, homeImg.get(
							i).imgId, -1);
			// For viewCount 3, the first call stores 1, later calls store 2 and then 3, and the
			// next call finds 3 >= 3 and removes the image; the image is therefore kept on exactly
			// three calls. A viewCount of 0 or less still lets the image through on the first
			// call, since it has no stored value yet.
			if (n != -1) {
				if (n >= homeImg.get(i).viewCount) {
					delet.add(homeImg.get(i));
				} else {
					n++;
					PreferencesUtils
							.putIntBySPName(
									context,
									PreferencesUtils.PREFERENCE_NAME_POP_ACTIVITY,
									homeImg.get(i).imgId, n);
				}
			} else {
				PreferencesUtils.putIntBySPName(context,
						PreferencesUtils.PREFERENCE_NAME_POP_ACTIVITY, homeImg
								.get(i).imgId, 1);
			}
		}
		for (int i = 0; i < delet.size(); i++) {
			// remove(Object) relies on equals, which ImageBean does not override, so it removes
			// these exact objects from the caller's list.
			homeImg.remove(delet.get(i));
		}
		return homeImg;
	}
}
