/*
 * Shows the transaction-history screen: a title bar with a back button, a tab strip and a pager
 * with four pages of TransationAllFragment, each built for one record type. initBinding inflates
 * the layout, and initData builds the fragments and adapter, attaches the tabs, evens out the tab
 * widths and subscribes to bus events. The titles in tabTitles and the entries in fragments pair
 * up by index, so both must keep the same length and order. A "toProfitRecord" string event
 * switches the pager to the last page, and the subscription is dropped in onDestroy.
 */
package com.dalrotix.and.ui.transHistory;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renterio.library.utils.core.ScreenUtils;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityTransationHistoryBinding;
import com.dalrotix.and.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class TransHistoryActivity extends BaseActivity {

    /**
     * Index i labels fragments.get(i), and getCount reads this array, so adding a title without a
     * fragment would make getItem go past the end of the list.
     */
    private String[] tabTitles = new String[]{"全部", "转入", "转出", "收益"};
    private List<Fragment> fragments;
    //定义FragmentPagerAdapter
    private FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private ActivityTransationHistoryBinding binding;

    private Subscription rxSubscription;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transation_history);
        binding.titleBar.tvMiddle.setText("交易记录");
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.rlContent.setBackgroundColor(getResources().getColor(R.color.gray_linear_bg));
        binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.red));
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // The four types are sent by each fragment as its query filter, in the same order as the
        // tab titles.
        setPixelInsetTop(false, R.color.gray_white);
        fragments = new ArrayList<>();
        fragments.add(TransationAllFragment.newInstance("ALL"));
        fragments.add(TransationAllFragment.newInstance("RECHARGE"));
        fragments.add(TransationAllFragment.newInstance("WITHDRAW"));
        fragments.add(TransationAllFragment.newInstance("INTEREST_IN"));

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
        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 4 and only four pages, every fragment stays attached once created, so
        // switching tabs keeps each loaded list.
        viewPager.setOffscreenPageLimit(4);
        // This must run before the reflection below, because the tab views inside the strip are
        // created from the adapter's page titles here.
        binding.slidingTabs.setupWithViewPager(viewPager);
        Class<? extends TabLayout> tabLayoutClass = binding.slidingTabs.getClass();
        Field tabStrip;
        try {
            // mTabStrip is a private field of the support TabLayout; if it is not found, the
            // exception is caught and the tabs keep their default sizes.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            if (tabStrip != null) {
                tabStrip.setAccessible(true);
                // 获得mTabStrip成员变量的值
                LinearLayout linearLayout = (LinearLayout) tabStrip.get(binding.slidingTabs);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 gives each tab an equal share of the strip, whatever
                    // the length of its title.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    // setMarginStart and setMarginEnd exist only from API 17, so older devices get
                    // equal widths with no 20dp side margins.
                    if (Build.VERSION.SDK_INT >= 17) {
                        params.setMarginStart(ScreenUtils.dpToPxInt(this, 20));
                        params.setMarginEnd(ScreenUtils.dpToPxInt(this, 20));
                    }
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Selecting a tab moves the pager to the same index, because tab positions and page
        // positions match.
        binding.slidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only the exact string "toProfitRecord" acts; index 3 is the INTEREST_IN page, and other
        // strings are ignored.
        rxSubscription = RxBus.getDefault().toObservableSticky(String.class).subscribe(new RxBusSubscriber<String>() {
            @Override
            protected void onEvent(String s) {
                handleEvent(s);
            }

            protected void handleEvent(String s) {
                if ("toProfitRecord".equals(s)) {
                    binding.viewPager.setCurrentItem(3);
                }
            }
        });
        RxSubscriptions.add(rxSubscription);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the slide-right animation applies to the activity's exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the bus no longer calls into a binding that belongs to a dead
        // activity.
        RxSubscriptions.remove(rxSubscription);
    }
}
