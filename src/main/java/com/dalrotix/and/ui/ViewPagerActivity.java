/*
 * Hosts short multi-step flows as fragments in a pager: registration and login, password recovery,
 * card binding, money transfer and joining a plan. The VP_ACT_TYPE extra picks the flow. initData
 * fills the fragment list and styles the status bar, the adapter serves the list, and a page
 * listener restyles the bar in the login flow. Back on page 1 either returns to page 0 or closes
 * the flow, depending on the type; on other pages it falls back to the default Back.
 */
package com.dalrotix.and.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renterio.library.utils.core.rx.RxBus;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.message.HomeTabMessage;
import com.dalrotix.and.databinding.ActivityViewPagerBinding;
import com.dalrotix.and.ui.bindCard.CardAndPhoneFragment;
import com.dalrotix.and.ui.bindCard.NameAndIDFragment;
import com.dalrotix.and.ui.extraInterest.join.JoinPlanFragment;
import com.dalrotix.and.ui.extraInterest.join.JoinPlanSuccessFragment;
import com.dalrotix.and.ui.findPwd.InputIDCardFragment;
import com.dalrotix.and.ui.findPwd.InputVcodeFragment;
import com.dalrotix.and.ui.regLogin.InputPhoneFragment;
import com.dalrotix.and.ui.regLogin.RegLoginFragment;
import com.dalrotix.and.ui.transMoney.TransferMoneyInFragment;
import com.dalrotix.and.ui.transMoney.TransferMoneyOutFragment;
import com.dalrotix.and.ui.transMoney.TransferSuccessFragment;
import com.dalrotix.and.view.ViewPagerWithNoScroll;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity {

    public ViewPagerWithNoScroll pager;
    
    private ActivityViewPagerBinding binding;
    private List<Fragment> fragments;
    /**
     * Required extra: switching on a null String throws NullPointerException in initData.
     */
    private String tabType;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_pager);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        tabType = getIntent().getStringExtra("VP_ACT_TYPE");
        fragments = new ArrayList<>();
        pager = binding.viewPager;

        // The login flow uses its own padding and a black status bar tint; every other flow uses
        // the gray-white inset.
        if ("TYPE_REG_LOGIN".equals(tabType)) {
            binding.getRoot().setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
            tintManager.setStatusBarTintResource(R.color.black);
        } else {
            setPixelInsetTop(false, R.color.gray_white);
        }

        // An unmatched type leaves the fragment list empty, so the pager shows no pages.
        switch (tabType) {
            case "TYPE_REG_LOGIN":
                fragments.add(new InputPhoneFragment());
                fragments.add(new RegLoginFragment());
                binding.root.setBackgroundResource(R.mipmap.bg_zhuce);
                break;

            case "TYPE_FIND_PWD":
                fragments.add(new InputIDCardFragment());
                fragments.add(new InputVcodeFragment());
                break;

            case "TYPE_BIND_CARD":
                // Users with realName already set skip the name and ID step. Example: realName
                // true gives [CardAndPhoneFragment], one page, so index 1 is never reached.
                if (!getLoginUser().realName)
                    fragments.add(new NameAndIDFragment());

                fragments.add(new CardAndPhoneFragment());
                break;

            case "TYPE_TRANS_MONEY":
                // The queryCard extra is required here; its isTransIn field picks the in or out
                // fragment, and the same Bundle is passed on.
                QueryCard queryCard = (QueryCard) getIntent().getSerializableExtra("queryCard");
                Bundle arguments = new Bundle();
                arguments.putSerializable("queryCard", queryCard);

                if (queryCard.isTransIn) {
                    TransferMoneyInFragment fragment = new TransferMoneyInFragment();
                    fragment.setArguments(arguments);
                    fragments.add(fragment);

                } else {
                    TransferMoneyOutFragment fragment = new TransferMoneyOutFragment();
                    fragment.setArguments(arguments);
                    fragments.add(fragment);
                }

                // The success page is always index 1, the page onBackPressed treats specially.
                fragments.add(new TransferSuccessFragment());
                break;

            case "TYPE_JOIN_PLAN":
                fragments.add(new JoinPlanFragment());
                fragments.add(new JoinPlanSuccessFragment());
                break;
        }

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Left empty so pages moving off screen are not detached and keep their state.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the styling from initData: page 0 gets the black tint and padding, page
                // 1 the gray-white inset.
                if ("TYPE_REG_LOGIN".equals(tabType)) {
                    if (position == 0) {
                        setStatusBarBlack(false);
                        binding.getRoot().setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
                        tintManager.setStatusBarTintResource(R.color.black);
                    } else if (position == 1) {
                        setPixelInsetTop(false, R.color.gray_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only page 1 is special, and no flow here has more than two pages.
        if (pager.getCurrentItem() == 1) {
            switch (tabType) {
                case "TYPE_REG_LOGIN":
                case "TYPE_BIND_CARD":
                case "TYPE_FIND_PWD":
                    pager.previousPage();
                    break;

                case "TYPE_TRANS_MONEY":
                    // Sticky, so the home screen still receives the tab switch if it subscribes
                    // later.
                    RxBus.getDefault().postSticky(new HomeTabMessage(R.id.wode));
                    // 通知首页切换标签后继续关闭页面
                case "TYPE_JOIN_PLAN":
                    finish();
                    overridePendingTransition(R.anim.silent_anim, R.anim.slide_out_to_bottom);
                    break;
            }
        } else {
            // On page 0 the default Back closes the flow; the login flow adds a slide-down exit.
            super.onBackPressed();
            if ("TYPE_REG_LOGIN".equals(tabType))
                overridePendingTransition(R.anim.silent_anim, R.anim.slide_out_to_bottom);
        }
    }
}
