/*
 * Shows the user's trade history, grouped by year and month, with rows that can be expanded to
 * show more detail. monthHeaderPositions holds the index of the first row in each month, and
 * getView shows the month header and divider only on those rows. It is built in the constructor
 * and rebuilt in appendTrades. Tapping a collapsed row fetches that trade's detail through
 * HttpMethods; on success the detail is stored in the shared detail field, expandedPosition is set
 * and the list is redrawn. Only one row is expanded at a time, and all rows share the single
 * detail object.
 */
package com.dalrotix.and.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.DateUtil;
import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.data.MyTradeList;
import com.dalrotix.and.data.TradeDetail;
import com.dalrotix.and.databinding.ItemTransHistoryAllBinding;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

public class TradeHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<MyTradeList> trades;
    /**
     * The most recently fetched detail; getView applies it only to the row at expandedPosition.
     */
    private TradeDetail detail;
    private ItemTransHistoryAllBinding binding = null;
    /**
     * -1 means no row is expanded.
     */
    private int expandedPosition = -1;
    private List<Integer> monthHeaderPositions = new ArrayList<>();
    /**
     * The month of the last scanned row while computeMonthHeaders walks the list.
     */
    private String currentMonth;


    public TradeHistoryAdapter(Context context, List<MyTradeList> trades) {
        this.trades = trades;
        this.context = context;
        computeMonthHeaders();
    }

    /**
     * The new trades are added to the same list given to the constructor; the headers are then
     * recomputed and the list is redrawn.
     */
    public void appendTrades(List<MyTradeList> trades) {
        this.trades.addAll(trades);
        computeMonthHeaders();
        notifyDataSetChanged();
    }

    /**
     * Walks the whole list and records each index where the month changes. For months A, A, B, B,
     * C the result is [0, 2, 4]. The list is not cleared first, so a rerun after appendTrades adds
     * earlier indices again; getView only tests membership, so repeats do not change what is
     * shown.
     */
    private void computeMonthHeaders() {
        // An empty list records no headers and leaves currentMonth unset.
        if (trades.size() == 0) return;
        currentMonth = DateUtil.getLongToYearMonth(String.valueOf(trades.get(0).ctime));
        monthHeaderPositions.add(0);

        // The loop starts at 0, but row 0 matches currentMonth, so index 0 is recorded only once,
        // by the add above.
        for (int i = 0; i < trades.size(); i++) {
            if (!DateUtil.getLongToYearMonth(String.valueOf(trades.get(i).ctime)).equals(currentMonth)) {
                currentMonth = DateUtil.getLongToYearMonth(String.valueOf(trades.get(i).ctime));
                monthHeaderPositions.add(i);
            }
        }
    }

    @Override
    public int getCount() {
        return trades.size();
    }

    @Override
    public Object getItem(int position) {
        return trades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TradeHolder tradeHolder;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_trans_history_all, parent, false);
            tradeHolder = new TradeHolder();
            tradeHolder.monthView = binding.year;
            tradeHolder.divider = binding.yearDivider;
            tradeHolder.dayView = binding.day;
            tradeHolder.typeView = binding.typeName;
            tradeHolder.amountView = binding.amount;
            tradeHolder.detailValueView = binding.bankName;
            tradeHolder.orderIdView = binding.orderIdText;
            tradeHolder.detailTimeView = binding.tradeTime;
            tradeHolder.signView = binding.tvYuan;
            tradeHolder.detailLayout = binding.tradeDetailLayout;
            tradeHolder.arrowIcon = binding.arrow;
            tradeHolder.detailTitleView = binding.labelThird;
            convertView = binding.getRoot();
            convertView.setTag(tradeHolder);
        } else {
            tradeHolder = (TradeHolder) convertView.getTag();
        }
        // The anonymous listener and callback need a final reference to this row's holder.
        final TradeHolder tempHolder = tradeHolder;
        //根据用户点击展开当前项
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already expanded collapses it locally without a network
                // call.
                if (position == expandedPosition) {
                    expandedPosition = -1;
                    notifyDataSetChanged();
                } else {
                    // The request sends the literal "1.5", the logged-in user's token and this
                    // row's trade id. The ProgressSubscriber is built with true.
                    HttpMethods.getInstance().tradeDetail(new ProgressSubscriber<Object>(true) {
                        @Override
                        public void onNext(Object object) {
                            onDetailLoaded((TradeDetail) object);
                        }

                        public void onDetailLoaded(TradeDetail tr) {
                            // If a different row is expanded, this one replaces it. For example,
                            // with expandedPosition 2 a tap on row 5 sets it to 5. If another
                            // response already expanded this same row, the row collapses instead.
                            if (expandedPosition != -1) {
                                if (position == expandedPosition) {
                                    expandedPosition = -1;
                                } else expandedPosition = position;
                            } else expandedPosition = position;
                            detail = tr;
                            // INTEREST_IN and PLAN trades use the income layout; every other type
                            // uses the bank layout. notifyDataSetChanged then has getView rebind
                            // the expanded row from detail.
                            if ("INTEREST_IN".equals(detail.type) || "PLAN".equals(detail.type)) {
                                tempHolder.bindDetail(detail, true);
                            } else tempHolder.bindDetail(detail, false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the superclass handling, the exception's toString is shown in
                            // a short toast and the expanded state is left unchanged.
                            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }, "1.5", App.getInstance().getLoginUser().token, trades.get(position).id);
                }
            }
        });
        // The basic fields are bound on every call; the detail panel and the header visibility are
        // set after this.
        tradeHolder.bind(trades.get(position));

        //根据当前点击的item决定显示或隐藏二级item
        if (position == expandedPosition) {
            // detail can be null here, and bindDetail then leaves the panel's text unchanged.
            tradeHolder.bindDetail(detail, detail != null
                    && ("INTEREST_IN".equals(detail.type) || "PLAN".equals(detail.type)));
            tradeHolder.detailLayout.setVisibility(View.VISIBLE);
            tradeHolder.arrowIcon.setImageResource(R.mipmap.icon_up);
        } else {
            tradeHolder.arrowIcon.setImageResource(R.mipmap.icon_down);

            tradeHolder.detailLayout.setVisibility(View.GONE);
        }
        //根据月份判断头部显示与否
        if (monthHeaderPositions.contains(position)) {
            tradeHolder.monthView.setVisibility(View.VISIBLE);
            tradeHolder.divider.setVisibility(View.VISIBLE);

        } else {
            tradeHolder.monthView.setVisibility(View.GONE);
            tradeHolder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }


    class TradeHolder {
        TextView monthView;
        TextView dayView;
        TextView typeView;
        TextView amountView;
        TextView orderIdView;
        TextView detailValueView;
        TextView detailTimeView;
        TextView signView;
        TextView detailTitleView;
        LinearLayout detailLayout;
        ImageView arrowIcon;
        View divider;

        /**
         * A null detail is ignored. A true isInterstMob writes income figures with the creation
         * time; false writes the bank name, the card tail number and the time.
         */
        public void bindDetail(TradeDetail detail, boolean isInterstMob) {
            if (detail != null) {
                orderIdView.setText(detail.orderId);
                detailLayout.setVisibility(View.VISIBLE);
                if (isInterstMob) {
                    detailTitleView.setText("收益类型");
                    if ("INTEREST_IN".equals(detail.type)) {
                        detailValueView.setText("理财收益:" + detail.comInterest + "元，体验金收益:"
                                + detail.expInterest + "元");
                    } else if ("PLAN".equals(detail.type)) {
                        detailValueView.setText("加息计划额外收益" + detail.interest + "元");

                    }
                    detailTimeView.setText(DateUtil.getDateStringForLong(detail.ctime, "yyyy-MM-dd HH:mm"));
                } else {
                    detailTitleView.setText("交易银行");
                    detailValueView.setText(detail.bankName + " (尾号" + detail.bankNo + ")");
                    // Status "1" shows only the time; any other status adds statusName after it.
                    if ("1".equals(detail.status)) {
                        detailTimeView.setText(DateUtil.getDateStringForLong(detail.ctime, "yyyy-MM-dd HH:mm"));
                    } else detailTimeView.setText(DateUtil.getDateStringForLong(detail.ctime, "yyyy-MM-dd HH:mm")
                            + " " + detail.statusName);
                }
            }
        }

        public void bind(MyTradeList tradeList) {

            // ctime is turned into a String because the DateUtil helpers used here take the
            // timestamp as text.
            String content = String.valueOf(tradeList.ctime);
            String month = DateUtil.getLongToYearMonth(content);
            String day = DateUtil.getDayToDate(content);

            monthView.setText(month);
            dayView.setText(day);
            typeView.setText(tradeList.typeName);

            // Incoming trades show "+" in red, and outgoing trades show "-" in blue. The suffix
            // view gets the same colour as the amount.
            if (!tradeList.isOut) {
                amountView.setText("+" + ArithUtils.coverMoneyComma(tradeList.amount));
                amountView.setTextColor(context.getResources().getColor(R.color.red));
                signView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                amountView.setText("-" + ArithUtils.coverMoneyComma(tradeList.amount));
                amountView.setTextColor(context.getResources().getColor(R.color.btn_bg_blue));
                signView.setTextColor(context.getResources().getColor(R.color.btn_bg_blue));
            }
        }
    }

}
