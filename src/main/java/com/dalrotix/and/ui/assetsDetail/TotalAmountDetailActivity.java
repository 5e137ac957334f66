/*
 * Shows a breakdown of total assets. One distribution request, sent with the token and "1.5",
 * fills the gross total, any frozen amount, matched and unmatched amounts, and plan, without and
 * experience assets. Ring percentages are computed by RxTask off the UI thread into shared fields,
 * then applied on the UI thread. A link opens MatchedAssetsDetailActivity, guarded against double
 * clicks.
 */
package com.dalrotix.and.ui.assetsDetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.View;

import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.StringUtils;
import com.renterio.library.utils.core.ViewUtils;
import com.renterio.library.utils.core.rx.RxTask;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityTotalAmountDetailBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.Distribution;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;

import java.math.BigDecimal;

/**
 * 总资产
 */
public class TotalAmountDetailActivity extends BaseActivity {
    private ActivityTotalAmountDetailBinding binding;

    /**
     * Written in RxTask's IO-thread step and read in its UI-thread step.
     */
    private float planRatio;
    private float withoutRatio;
    private float xpRatio;
    /**
     * Gross total kept before the frozen amount is subtracted from distribution.totalAssets; only
     * this value is shown in the headline.
     */
    private BigDecimal totalAssets;

    @Override
    protected View initBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_total_amount_detail);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.titleBar.tvMiddle.setText("总金额明细");

        return binding.getRoot();
    }

    @Override
    protected void initData() {

        setPixelInsetTop(false, R.color.gray_white);

        // Each label is two HTML lines: a darker title over a lighter explanation.
        binding.item1.setText(Html.fromHtml("<font color='#555555'>已匹配金额</font><br>" +
                "<font color='#999999'>已匹配至真实借款项目</font>"));

        binding.item2.setText(Html.fromHtml("<font color='#555555'>未匹配金额</font><br>" +
                "<font color='#999999'>未匹配金额不影响您的收益</font>"));

        binding.toMatchedDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isFastDoubleClick drops a repeated tap so the detail screen is not opened twice.
                if (!ViewUtils.isFastDoubleClick(view)) {
                    Intent intent = new Intent(TotalAmountDetailActivity.this, MatchedAssetsDetailActivity.class);
                    startNewActivity(intent, false);
                }
            }
        });
        loadDistribution();
    }

    private void loadDistribution() {
        HttpMethods.getInstance().distribution(new ProgressSubscriber<Distribution>(true) {
            @Override
            public void onNext(Distribution distribution) {
                showDistribution(distribution);
            }

            public void showDistribution(final Distribution distribution) {

                totalAssets = distribution.totalAssets;
                // compareTo returning 1 means strictly positive. For example, a total of 1000 with
                // 200 frozen shows 1,000.00 as the headline, but the ring uses 800 as its base.
                if (distribution.frozen != null && distribution.frozen.compareTo(BigDecimal.ZERO) == 1) {
                    distribution.totalAssets = distribution.totalAssets.subtract(distribution.frozen);
                    binding.xpMoney.setVisibility(View.VISIBLE);
                    binding.xpMoney.setText(ArithUtils.coverMoneyCommaMaybeSmall(distribution.frozen.toString()) + "元转出中");
                }
                String xpMoney = ArithUtils.coverMoneyComma(String.valueOf(distribution.xpAssets));
                String matchedMoney = ArithUtils.coverMoneyComma(String.valueOf(distribution.matchedAssets)) + "元";
                String unMatchedMoney = ArithUtils.coverMoneyComma(String.valueOf(distribution.unMatchedAssets)) + "元";

                // Formatted from the gross total, not the net value used for the ring.
                binding.totalAssets.setText(StringUtils.formatTextSize(totalAssets, "#,###,###,##0.00", 32, 14));
                binding.tvExperienceMoney.setText(xpMoney);
                binding.matchedAssets.setText(matchedMoney);
                binding.unMatchedAssets.setText(unMatchedMoney);

                // A zero or negative net total skips the division and draws the ring with fixed
                // angles.
                if (distribution.totalAssets.compareTo(BigDecimal.ZERO) == 0 || distribution.totalAssets.compareTo(BigDecimal.ZERO) == -1) {
                    binding.ringView.setAngle(0, 0, 0, 100);
                } else {
                    RxTask.executeRxTask(new RxTask.CommonTask() {
                        @Override
                        public void doInIOThread() {
                            // Each share is taken of the net total. For example, planAssets 400 of
                            // a net 800 gives 0.5000 × 100 = 50.0.
                            planRatio = percentOf(distribution.planAssets, distribution.totalAssets);
                            withoutRatio = percentOf(distribution.withoutAssets, distribution.totalAssets);
                            xpRatio = percentOf(distribution.xpAssets, distribution.totalAssets);
                        }

                        @Override
                        public void doInUIThread() {
                            binding.ringView.setAngle(planRatio, withoutRatio, xpRatio);
                        }
                    });

                }

                // Plan and without amounts are shown as raw comma-grouped values, whichever ring
                // branch ran.
                binding.tvPlanAssets.setText(ArithUtils.coverMoneyComma(String.valueOf(distribution.planAssets)));
                binding.tvWithoutAssets.setText(ArithUtils.coverMoneyComma(String.valueOf(distribution.withoutAssets)));
            }
        }, getToken(), "1.5");
    }

    /**
     * Divides to four decimal places with HALF_UP rounding, then scales by 100, giving a percent
     * with two decimals. For example, 1 of 3 gives 0.3333, then 33.33. Callers pass only a
     * positive total; a zero total would make divide throw ArithmeticException.
     */
    private float percentOf(BigDecimal sourceAssets, BigDecimal total) {

        BigDecimal result = sourceAssets.divide(total, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
        return result.floatValue();
    }
}
