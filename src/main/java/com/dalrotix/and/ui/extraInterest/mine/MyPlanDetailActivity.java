/*
 * Shows the details of one plan passed in the launching Intent as a serializable PlanInfo under
 * the key "PlanInfo". initData picks the progress bar's value and which extra views to show from
 * planInfo.status, configures the bar, and fills the text fields from the plan. Only when status
 * is 3 does a link appear that opens a web page built from a configured constant.
 */
package com.dalrotix.and.ui.extraInterest.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityMyPlanDetailBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.ui.WebViewPageActivity;

public class MyPlanDetailActivity extends BaseActivity {

    private ActivityMyPlanDetailBinding binding;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_plan_detail);
        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.titleBar.tvMiddle.setText("计划详情");
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);
        // getSerializableExtra returns null when the extra is absent, and every later line reads
        // planInfo, so the launching Intent must carry it.
        final PlanInfo planInfo = (PlanInfo) getIntent().getSerializableExtra("PlanInfo");
        int progress;
        // Status 1 fills the bar with the full day count, e.g. day 90 gives 90 of 90, and hides
        // the description and link.
        if (planInfo.status == 1) {
            progress = planInfo.day;
            binding.tvPlanDesc.setVisibility(View.GONE);
            binding.tvPlanFwxy.setVisibility(View.GONE);
        } else if (planInfo.status == 3) {
            progress = planInfo.curDays;
            binding.tvPlanDesc.setVisibility(View.VISIBLE);
            binding.tvPlanFwxy.setVisibility(View.VISIBLE);
            binding.tvPlanFwxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link URL comes from the constant stored under this key; if it is absent,
                    // tapping does nothing. The token and upId are appended after a question mark.
                    ConstantData data = getConstantDataByKey("dz_jxjhxy");
                    if (data != null) {
                        Intent intent = new Intent(MyPlanDetailActivity.this, WebViewPageActivity.class);
                        intent.putExtra("url", data.val + "?token=" + getToken() + "&upId=" + planInfo.upId);
                        intent.putExtra("title", data.name);
                        startNewActivity(intent, false);
                    }
                }
            });
        } else {
            // Any other status shows an empty bar, and the description and link keep their layout
            // visibility.
            progress = 0;
        }
        // planInfo.day is the maximum in every branch.
        binding.progress.setProgress(progress, planInfo.day);
        binding.progress.setRateBackgroundColor("#ff523c");
        binding.progress.setOrientation(0);
        binding.progress.setEdgePadding(ScreenUtils.dpToPxInt(this, 24), ScreenUtils.dpToPxInt(this, 24));
        binding.progress.setAnimRate(12);
        binding.progress.setAnim(true);
        binding.tvCtime.setText(planInfo.ctime);
        binding.tvDeadline.setText(planInfo.deadline);
        // Only the amount goes through the comma formatter; month, yield and interest are shown as
        // given with their units appended.
        binding.tvAmount.setText(ArithUtils.coverMoneyComma(planInfo.amount) + " 元");
        binding.tvMonth.setText(planInfo.month + "个月");
        binding.tvYield.setText(planInfo.yield + "%");
        binding.tvInterest.setText(planInfo.interest + " 元");
    }
}
