/*
 * Lists the user's extra-interest plans, one row per plan, and reuses rows through a PlanHolder
 * stored in the row tag. A new row is inflated from its data-bound layout, and its original text
 * colours are captured so that bind can restore them. bind writes the amount, the month count, the
 * join time and a status label with status colours. Tapping a row opens the plan's detail screen
 * with the plan passed in the intent.
 */
package com.dalrotix.and.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renterio.library.utils.core.ArithUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.databinding.ItemMyExtraInterestAllBinding;
import com.dalrotix.and.ui.extraInterest.mine.MyPlanDetailActivity;

import java.io.Serializable;
import java.util.List;

public class PlanListAdapter extends BaseAdapter {
    private Context context;
    private List<PlanInfo> plans;
    /**
     * Holds only the binding of the most recently inflated row; each row's own views live in its
     * PlanHolder.
     */
    private ItemMyExtraInterestAllBinding binding = null;


    public PlanListAdapter(Context context, List<PlanInfo> plans) {
        this.plans = plans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanHolder planHolder;
        // The default ColorStateLists are read here, before any bind has recoloured the views, so
        // the default status branch can put the layout colours back on a recycled row.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_extra_interest_all, parent, false);
            planHolder = new PlanHolder();
            planHolder.amountView = binding.amount;
            planHolder.titleView = binding.amountYuan;
            planHolder.monthView = binding.monthCount;
            planHolder.joinTimeView = binding. startTime;
            planHolder.statusView = binding.statusInterest;
            planHolder.defaultAmountColors = binding.amount.getTextColors();
            planHolder.defaultTitleColors = binding.amountYuan.getTextColors();
            convertView = binding.getRoot();
            convertView.setTag(planHolder);
        } else {
            planHolder = (PlanHolder) convertView.getTag();
        }
        planHolder.bind(plans.get(position));
        // The listener is replaced on every getView, so a recycled row opens the plan at its
        // current position. The plan goes in as a Serializable extra under the key "PlanInfo".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyPlanDetailActivity.class)
                        .putExtra("PlanInfo", (Serializable) plans.get(position)));
            }
        });
        return convertView;
    }


    class PlanHolder {
        TextView titleView;
        TextView amountView;
        TextView joinTimeView;
        TextView monthView;
        TextView statusView;
        /**
         * Layout colours restored by bind for statuses other than 1 and 3.
         */
        ColorStateList defaultAmountColors;
        ColorStateList defaultTitleColors;


        public void bind(PlanInfo plan) {
            // ArithUtils formats the amount with thousands separators.
            amountView.setText(ArithUtils.coverMoneyComma(plan.amount));
            // For example, a month value of 6 shows as "6个月".
            monthView.setText(plan.month + "个月");
            joinTimeView.setText("加入时间：" + plan.ctime);
            // Only status 1 (expired, grey) and 3 (extra interest running, red) set the label and
            // colours; other statuses clear the label and restore the layout colours.
            switch (plan.status) {
                case 1:
                    statusView.setText("已到期");
                    amountView.setTextColor(Color.parseColor("#999999"));
                    titleView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 3:
                    statusView.setText("加息中");
                    amountView.setTextColor(Color.parseColor("#ff523c"));
                    titleView.setTextColor(Color.parseColor("#ff523c"));
                    break;
                default:
                    statusView.setText("");
                    amountView.setTextColor(defaultAmountColors);
                    titleView.setTextColor(defaultTitleColors);
            }
        }
    }

}
