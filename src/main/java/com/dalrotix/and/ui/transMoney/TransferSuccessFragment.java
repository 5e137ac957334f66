/*
 * Shows the outcome of a transfer into or out of the account, filling the title, three text rows,
 * two icons and a connector line from a TransSuccessMessage. The message arrives through
 * setMessage, which other code can reach via the static instance that initData registers, or it is
 * restored from saved state after recreation. refreshContent reads the binding, so the message can
 * only be applied after initBinding has inflated the layout. Both the close button and the main
 * button hand control back to the hosting activity's back handling.
 */
package com.dalrotix.and.ui.transMoney;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renterio.library.utils.core.ArithUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.TransferMoneySuccessBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.message.TransSuccessMessage;

public class TransferSuccessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the most recently initialised fragment; getInstance() returns null until initData()
     * has run on some instance, and it is cleared when that fragment is destroyed.
     */
    private static TransferSuccessFragment instance;
    private TransferMoneySuccessBinding binding;
    private TransSuccessMessage message;

    public static TransferSuccessFragment getInstance() {
        return instance;
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_money_success,
                container, false);
        // Tints only the title bar's root layout, so the bar blends with this page's gray
        // background.
        binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_linear_bg));
        // 返回按钮
        Drawable close = getResources().getDrawable(R.drawable.selector_nav_close_red);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
        // minimum size is applied here first.
        close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
        binding.titleBar.tvLeft.setCompoundDrawables(close, null, null, null);

        // Exposes this fragment to the layout's binding expressions.
        binding.setFragment(this);
        binding.titleBar.tvLeft.setOnClickListener(this);
        binding.btnTransIn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this fragment, so destroying an
        // older fragment cannot erase a newer one that registered later.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Stores the message before redrawing so that onSaveInstanceState can persist it; the binding
     * must already exist.
     */
    public void setMessage(TransSuccessMessage message) {
        this.message = message;
        refreshContent();
    }

    private void refreshContent() {
        // A null message leaves whatever the views already show.
        if (message != null) {
            // 转入转出状态
            if (message.isTransIn) {
                binding.titleBar.tvMiddle.setText("转入成功");
                // Amount and fee go through two different ArithUtils formatters, so they may
                // render with different precision.
                binding.tvA.setText("成功转入" + ArithUtils.coverMoneyCommaNoSmall(message.recharge.amount) + "元");
                binding.tvAa.setText("示例金服为您垫付手续费" + ArithUtils.coverMoneyComma(message.recharge.fee) + "元");
                binding.tvB.setText("立即开始计算利息");
                binding.tvBb.setText("转入时间：" + message.recharge.beginDate);
                binding.tvC.setText("按秒计息，实时到账");
                binding.tvCc.setText("您的收益正在稳步增加");

                Drawable icon2 = getResources().getDrawable(R.mipmap.icon_trans2);
                Drawable icon3 = getResources().getDrawable(R.mipmap.icon_trans3);
                binding.image2.setImageDrawable(icon2);
                binding.image3.setImageDrawable(icon3);
                binding.line2.setBackgroundResource(R.drawable.shape_red_line_corner);
            } else {
                binding.titleBar.tvMiddle.setText("转出成功");
                // The withdrawal amount is concatenated as is, without the comma formatting used
                // for the fee.
                binding.tvA.setText("成功转出" + message.witchdraw.amount + "元");
                binding.tvAa.setText("示例金服为您垫付手续费" + ArithUtils.coverMoneyComma(message.witchdraw.fee) + "元");

                String status = "";
                // Maps status codes 0 to 3 to labels; any other code leaves status empty, so tvB
                // is shown blank.
                switch (message.witchdraw.status) {
                    case 0:
                        status = "初始化";
                        break;
                    case 1:
                        status = "转出成功";
                        break;
                    case 2:
                        status = "资产转让中";
                        break;
                    case 3:
                        status = "银行转账中";
                        break;
                }
                binding.tvB.setText(status);
                binding.tvBb.setText("未转让成功前，您的利息仍正常计算");
                binding.tvC.setText("转出至银行卡(" + message.bank + ")");
                binding.tvCc.setText("最快2小时之内到账，最慢不超过48小时");

                Drawable icon2 = getResources().getDrawable(R.mipmap.icon_asset_trans);
                Drawable icon3 = getResources().getDrawable(R.mipmap.icon_bankcards);
                binding.image2.setImageDrawable(icon2);
                binding.image3.setImageDrawable(icon3);
                // The transfer-out case uses a mixed red and gray connector, while the transfer-in
                // case uses a solid red line.
                binding.line2.setBackgroundResource(R.drawable.shape_red_and_gray_line_corner);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
            // Both the close button and the main button simply behave like the system back key.
            case R.id.btn_trans_in:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key "msg", which onActivityCreated reads back; putSerializable requires
        // the message type to be Serializable.
        outState.putSerializable("msg", message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the views have been created, so refreshContent can safely write to the
        // binding when restoring.
        if (savedInstanceState != null) {
            message = (TransSuccessMessage) savedInstanceState.getSerializable("msg");
            refreshContent();
        }
    }
}
