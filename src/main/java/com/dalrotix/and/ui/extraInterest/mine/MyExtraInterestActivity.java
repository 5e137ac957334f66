/*
 * Builds a screen with a title bar, a total figure fetched from the server, and three tabs that
 * page between list fragments. initBinding inflates the layout and wires the back button. initData
 * then requests the total and creates one fragment per type code (ALL, NORMAL, EXPIRE). It hands
 * them to a pager adapter whose titles come from tabTitles by the same index, and links the
 * TabLayout to the ViewPager. After linking, it reaches into the tab layout's private strip by
 * reflection to resize each tab view.
 */
package com.dalrotix.and.ui.extraInterest.mine;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityMyExtraInterestBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.Distribution;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyExtraInterestActivity extends BaseActivity {
    private ActivityMyExtraInterestBinding binding;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Order must match the fragments list built in initData: index 0 pairs with ALL, 1 with
     * NORMAL, 2 with EXPIRE. getCount uses this array's length, so a title without a matching
     * fragment makes getItem throw IndexOutOfBoundsException.
     */
    private String[] tabTitles = new String[]{"全部", "加息中", "已到期"};
    private List<Fragment> fragments;
    private ViewPager viewPager;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_extra_interest);
        binding.titleBar.tvMiddle.setText("我的加息");
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        // Started before the pager is built; the response only writes into interestTotal, so it
        // does not depend on the tabs.
        loadDistribution();
        fragments = new ArrayList<>();
        fragments.add(MyExtraInterestAllFragment.newInstance("ALL"));
        fragments.add(MyExtraInterestAllFragment.newInstance("NORMAL"));
        fragments.add(MyExtraInterestAllFragment.newInstance("EXPIRE"));
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };

        viewPager = binding.mainVpContainer;
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // tear down a fragment's view and its loaded list.
        viewPager.setOffscreenPageLimit(3);
        // Creates the tabs from getPageTitle, so it must run after setAdapter and before the strip
        // is resized below, since that loop walks the tab views made here.
        binding.toolbarTab.setupWithViewPager(viewPager);

        // Give every tab an equal share of the width with 30dp side margins via the internal tab strip
        Class<?> tabLayout = binding.toolbarTab.getClass();
        Field tabStrip;
        try {
            // Looks up the private field by name; if the class has no such field,
            // NoSuchFieldException is caught below and the tabs keep their default sizing.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            if (tabStrip != null) {
                tabStrip.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) tabStrip.get(binding.toolbarTab);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View view = linearLayout.getChildAt(i);
                    view.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 splits the strip evenly, e.g. three tabs each get a
                    // third of the width, less the 30dp margins on each side set below.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // setMarginStart and setMarginEnd exist from API 17 on; older devices still
                    // get equal weights but no margins.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(ScreenUtils.dpToPxInt(this, 30));
                        params.setMarginEnd(ScreenUtils.dpToPxInt(this, 30));
                    }
                    view.setLayoutParams(params);
                    view.invalidate();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Selecting a tab moves the pager to that page.
        binding.toolbarTab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private void loadDistribution() {
        HttpMethods.getInstance().distribution(new ProgressSubscriber(false) {
            @Override
            public void onNext(Object object) {
                handleDistribution((Distribution) object);
            }

            public void handleDistribution(Distribution distribution) {
                if (null != distribution) {
                    // toPlainString gives the digits without an exponent before the money
                    // formatter adds separators; a null response leaves the field untouched.
                    binding.interestTotal.setText(ArithUtils.coverMoneyComma(distribution.planAssets.toPlainString()));
                }
            }
        }, getToken(), "1.5");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-right animation replaces the default exit transition; both
        // the title-bar back button and the system back key pass through here.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
