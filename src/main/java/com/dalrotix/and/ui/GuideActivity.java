/*
 * Full-screen onboarding pager that shows four guide images, one per page, with a button on the
 * last page that opens the home screen. initData inflates every page up front into the pages list.
 * The anonymous PagerAdapter only adds these same views to the container and removes them again,
 * so pages are reused rather than rebuilt.
 */
package com.dalrotix.and.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.renterio.library.utils.core.ViewUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.databinding.GuideBinding;
import com.dalrotix.and.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private GuideBinding binding;
    /**
     * One pre-inflated view per image, indexed by pager position; the adapter reads from it and
     * never changes it.
     */
    private List<View> pages;
    private int[] imageIds;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(true, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pages = new ArrayList<>();
        imageIds = new int[]{
            R.mipmap.help_1,
            R.mipmap.help_2,
            R.mipmap.help_3,
            R.mipmap.help_4,
        };

        // With four images, i runs from 0 to 3 and only i = 3 gets the visible button.
        for (int i = 0; i < imageIds.length; i++) {
            View view = View.inflate(this, R.layout.item_guide, null);
            ImageView image_bg = (ImageView) view.findViewById(R.id.image_bg);
            image_bg.setImageResource(imageIds[i]);
            pages.add(view);

            if (imageIds.length - 1 == i) {
                Button btn = (Button) view.findViewById(R.id.btn);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-double-click guard keeps a quick second tap from starting the
                        // home screen twice.
                        if (!ViewUtils.isFastDoubleClick(v)) {
                            Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                            startNewActivity(intent, true);
                        }
                    }
                });
            }
        }

        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page view itself as the page key.
                return view == object;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // The default returns POSITION_UNCHANGED, so pages never move after a data change.
                return super.getItemPosition(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view can have only one parent; destroyItem removing the same view first is
                // what lets it be added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }
        });
    }
}
