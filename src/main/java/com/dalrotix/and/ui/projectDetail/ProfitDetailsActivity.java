/*
 * Shows a month of yield figures or per-ten-thousand income as a list of horizontal bars, with a
 * titled average above them. In initData, a String key read from the bus's sticky stream chooses
 * which titles to set and which of the two loaders to call. Each loader stores the returned rows
 * in items, raises maxValue to the largest row value and then attaches a new ProfitAdapter, which
 * reads both fields to size each bar. The bus subscription is registered during setup and removed
 * in onDestroy.
 */
package com.dalrotix.and.ui.projectDetail;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renterio.library.utils.core.DateUtil;
import com.renterio.library.utils.core.rx.RxBus;
import com.renterio.library.utils.core.rx.RxBusSubscriber;
import com.renterio.library.utils.core.rx.RxSubscriptions;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActivityProfitDetailsBinding;
import com.dalrotix.and.databinding.ItemProfitDetailHvBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.MonthIncome;
import com.dalrotix.and.data.WeekYield;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.view.HistogramView;
import com.dalrotix.and.view.ListViewWithScrollView;

import rx.Subscription;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 收益详情
 */

public class ProfitDetailsActivity extends BaseActivity {

    private ActivityProfitDetailsBinding binding;
    private List<String[]> items;
    /**
     * This bar scale is shared by both loaders and the adapter. It starts at zero in initData and
     * is only ever raised, so rows at or below zero never set it.
     */
    private BigDecimal maxValue;
    private ListViewWithScrollView profitList;
    private Subscription stickySubscription;
    private DecimalFormat decimalFormat;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profit_details);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);

        decimalFormat = new DecimalFormat("#,###,###,##0.0000");
        maxValue = new BigDecimal(0);
        profitList = binding.hvList;
        // The page key arrives as a String. A key other than the two handled still wires up the
        // back button and list focus, but it loads nothing.
        stickySubscription = RxBus.getDefault().toObservableSticky(String.class)
                .subscribe(new RxBusSubscriber() {
                    @Override protected void onEvent(Object o) {
                        handlePage((String) o);
                    }

                    protected void handlePage(String index) {
                        if ("SevenDayYieldPage".equals(index)) {
                            binding.titleBar.tvMiddle.setText("七日年化收益率");
                            binding.title.setText("近一个月平均收益率 (%)");
                            loadWeekYield();
                        } else if ("TenThousandsYuanDayYieldPage".equals(index)) {
                            binding.titleBar.tvMiddle.setText("万元日收益");
                            binding.title.setText("近一个月平均万元收益 (元)");
                            loadMonthIncome();
                        }

                        binding.titleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });

                        binding.hvList.setFocusable(false);
                    }
                });
        RxSubscriptions.add(stickySubscription);
    }

    /**
     * 获取近一个月七日年化
     */
    private void loadWeekYield() {
        HttpMethods.getInstance().weekYield(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object object) {
                handleWeekYield((WeekYield) object);
            }

            public void handleWeekYield(WeekYield result) {
                items = result.list;
                for (int i = 0; i < items.size(); i++) {
                    // Each row is a pair of strings: index 0 is a timestamp passed to DateUtil,
                    // and index 1 is the value, which is parsed here and again in getView.
                    BigDecimal value = new BigDecimal(items.get(i)[1]);
                    if (value.compareTo(maxValue) == 1) {
                        maxValue = value;
                    }
                }
                // Dividing by 0.8 raises the ceiling by a quarter so that the tallest bar fills
                // 80% of its track. For example, a peak of 4.0 becomes 5.0, which gives that row a
                // progress of 0.8. Division by 0.8 always terminates, so no rounding mode is
                // needed.
                maxValue = maxValue.divide(new BigDecimal("0.8"));
                // Both items and maxValue must be set before this line, since the adapter reads
                // them for every row it draws.
                profitList.setAdapter(new ProfitAdapter());
                binding.rate
                        .setText(decimalFormat.format(new BigDecimal(result.avg.toPlainString())));
                // The empty-state overlay stays visible until a response has been handled.
                binding.rlNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取近一个月万元收益
     */
    private void loadMonthIncome() {
        HttpMethods.getInstance().monthIncome(new ProgressSubscriber(true) {
            @Override
            public void onNext(Object object) {
                handleMonthIncome((MonthIncome) object);
            }

            public void handleMonthIncome(MonthIncome result) {
                // These are the same steps as in handleWeekYield; only the response type differs.
                // maxValue is not reset here, so it keeps whatever value it already holds.
                items = result.list;
                for (int i = 0; i < items.size(); i++) {
                    BigDecimal value = new BigDecimal(items.get(i)[1]);
                    if (value.compareTo(maxValue) == 1) {
                        maxValue = value;
                    }
                }
                maxValue = maxValue.divide(new BigDecimal("0.8"));
                profitList.setAdapter(new ProfitAdapter());
                binding.rate
                        .setText(decimalFormat.format(new BigDecimal(result.avg.toPlainString())));
                binding.rlNoData.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription registered in initData, so no page event is handled after
        // this screen is destroyed.
        RxSubscriptions.remove(stickySubscription);
    }

    /**
     * Rows are read from items by position rather than through getItem or getItemId.
     */
    class ProfitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProfitViewHolder holder;
            // A row is inflated only when the list offers no recycled view. Its views are then
            // cached in a ProfitViewHolder on the tag, so reused rows skip the lookups.
            if (convertView == null) {
                ItemProfitDetailHvBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(BaseActivity.getContext()),
                        R.layout.item_profit_detail_hv, parent, false);
                convertView = itemBinding.getRoot();
                holder = new ProfitViewHolder();
                holder.date = itemBinding.date;
                holder.amount = itemBinding.rate;
                holder.histogram = itemBinding.histogram;
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.histogram = (HistogramView) convertView.findViewById(R.id.hv);
                convertView.setTag(holder);
            } else {
                holder = (ProfitViewHolder) convertView.getTag();
            }
            String[] data = items.get(position);
            holder.date.setText(DateUtil.getlongtoDate(data[0]));
            holder.amount.setText(data[1]);
            // The first row's bar gets its own color, and every other row uses grey.
            String color = position == 0 ? "#ff523c" : "#bbbbbb";
            // Progress is the row value divided by the scaled ceiling, so with a ceiling of 5.0 a
            // value of 2.0 gives 0.4. A zero ceiling, which happens when no row is above zero,
            // gives every bar 0 instead of dividing by zero.
            holder.histogram.setProgress(maxValue.signum() == 0 ? 0.0
                    : new BigDecimal(data[1]).doubleValue() / maxValue.doubleValue());
            // The styling is reapplied on every bind because a recycled view may previously have
            // been the highlighted first row.
            holder.histogram.setRateBackgroundColor(color);
            holder.histogram.setOrientation(0);
            holder.histogram.setAnimRate(20);
            holder.histogram.setAnim(false);
            return convertView;
        }
    }

    /**
     * Holds one row's views after the first lookup, so the adapter can refill a recycled row
     * directly.
     */
    class ProfitViewHolder {
        public TextView date;
        public HistogramView histogram;
        public TextView amount;
    }
}
