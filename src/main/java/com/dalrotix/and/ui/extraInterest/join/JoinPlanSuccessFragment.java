/*
 * Shows the result of joining an extra-interest plan and lets the user close the flow or open
 * their plan list. JoinPlanFragment reaches this page through the static instance, which initData
 * sets and onDestroy clears only while it still points here, and then calls showPlanInfo. The
 * shown PlanInfo is saved in the state bundle under "data" and shown again when the fragment is
 * recreated.
 */
package com.dalrotix.and.ui.extraInterest.join;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renterio.library.utils.core.rx.RxBus;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.databinding.FragmentJoinPlanSuccessBinding;
import com.dalrotix.and.ui.extraInterest.mine.MyExtraInterestActivity;

public class JoinPlanSuccessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until initData runs and again after this fragment is destroyed, so getInstance can
     * return null.
     */
    private static JoinPlanSuccessFragment instance;
    private FragmentJoinPlanSuccessBinding binding;
    private PlanInfo planInfo;

    public static JoinPlanSuccessFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_plan_success, container, false);
        binding.titleBar.tvMiddle.setText("加入成功");
        binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_linear_bg));
        Drawable rightDrawable = getResources().getDrawable(R.drawable.selector_nav_close_red);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // The drawable goes on the left button with bounds taken from its minimum size, since
        // setCompoundDrawables draws nothing without explicit bounds.
        binding.titleBar.tvLeft.setCompoundDrawables(rightDrawable, null, null, null);
        binding.titleBar.tvLeft.setOnClickListener(this);
        binding.transInButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        instance = this;
    }

    public void showPlanInfo(PlanInfo planInfo) {
        // A null PlanInfo leaves the texts unchanged, which covers a restored bundle that saved
        // null.
        if (planInfo != null) {
            this.planInfo = planInfo;
            binding.firstText.setText("成功加入加息计划，期限" + this.planInfo.month + "个月");
            binding.secondText.setText("加入时间:" + this.planInfo.ctime);
            binding.thirdText.setText("到期后，额外收益一次性到账");
            binding.fourthText.setText("到期时间:" + this.planInfo.deadline);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                activity.onBackPressed();
                // Besides going back, closing posts a sticky "close" event on the default RxBus
                // for other subscribers.
                RxBus.getDefault().postSticky("close");
                break;
            case R.id.btn_trans_in:
                activity.onBackPressed();
                // Goes back, then opens MyExtraInterestActivity.
                activity.startNewActivity(new Intent(activity, MyExtraInterestActivity.class), false);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", planInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            PlanInfo planInfo = (PlanInfo) savedInstanceState.getSerializable("data");
            showPlanInfo(planInfo);
        }
    }

}
