/*
 * Lists one type of asset-log record, taken from the "type" argument, in a list that loads more
 * rows in pages as it scrolls. Loading begins 200 ms after the page is first shown to the user,
 * and again when the refresh layout is pulled. Both paths call loadData with page 1, while
 * reaching the last row requests the next page. The pages share state: pageNo, the trades list
 * behind the adapter, and lastTimestamp. A refresh response stores the server timestamp, and the
 * following page requests send it back. hasData and hasContent are read by the layout through
 * setFragment(this) and switch between the list, an empty state and an offline state.
 */
package com.dalrotix.and.ui.transHistory;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renterio.library.utils.core.NetWorkUtil;
import com.dalrotix.and.R;
import com.dalrotix.and.adapter.TradeHistoryAdapter;
import com.dalrotix.and.databinding.TransationAllHistoryBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.AssetLog;
import com.dalrotix.and.data.MyTradeList;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class TransationAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, RefreshProgressLayout.OnRefreshListener {

    private TransationAllHistoryBinding binding;
    public ObservableBoolean hasData;
    public ObservableBoolean hasContent;
    /**
     * A refresh resets this to 1, each request for more rows raises it by one, and a failed
     * request lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private List<MyTradeList> trades = new ArrayList<>();
    private TradeHistoryAdapter adapter;
    private Handler handler;
    private boolean firstLoad = true;
    /**
     * Holds the timestamp from the last successful refresh; a page-load request can only send it
     * once a refresh has stored it.
     */
    public String lastTimestamp;
    private String type = "";

    public TransationAllFragment() {
    }

    public static TransationAllFragment newInstance(String type) {
        TransationAllFragment fragment = new TransationAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transation_all_history, container, false);
        binding.setFragment(this);
        // The list's own pull gestures are turned off, and pull-to-refresh is handled by
        // refreshLayout, which calls onRefresh.
        binding.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.red);
        binding.refreshLayout.setChildListView(binding.listView);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        binding.listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                TextView tv = (TextView) binding.listView.getChildviewOfFooterview().findViewById(R.id.tv_footer);
                String text = tv.getText().toString().trim();
                // No request is sent once the footer shows the end-of-list text, so scrolling at
                // the bottom does not keep asking for empty pages.
                if (!"没有更多内容了".equals(text)) {
                    // pageNo is advanced before the request and is stepped back if the request
                    // fails.
                    loadData(false, ++pageNo, false, lastTimestamp);
                }
            }
        });
        binding.listView.setOnRefreshListener(this);
        hasData = new ObservableBoolean();
        hasContent = new ObservableBoolean();
        hasData.set(true);
        hasContent.set(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Refreshes page 1 with the progress indicator shown; firstLoad is cleared only
                // after this runs.
                loadData(true, 1, true, lastTimestamp);
                firstLoad = false;
                super.handleMessage(msg);
            }
        };

        // 首次可见时延迟加载数据
        if (isVisibleToUser && firstLoad) {
            // Only the first time the page becomes visible with firstLoad still set; later
            // visibility changes do not reload.
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        // Same next-page request as reaching the last row, but without the footer check.
        loadData(false, ++pageNo, false, lastTimestamp);
    }


    public void loadData(final boolean refresh, final int page, boolean showProgress, String timestamp) {
        // Read on every call, so each request uses the type this instance was created with.
        type = getArguments().getString("type");
        HttpMethods.getInstance().assetLog(new ProgressSubscriber<AssetLog>(showProgress) {
            @Override
            public void onNext(AssetLog log) {
                handleLog(log);
            }

            public void handleLog(AssetLog log) {
                if (log != null) {
                    // A page request appends to the shared trades list through the adapter and
                    // creates the adapter only if no refresh has made one yet.
                    if (!refresh) {
                        if (log.list.size() != 0) {
                            if (adapter == null) {
                                adapter = new TradeHistoryAdapter(activity, trades);
                                binding.listView.setAdapter(adapter);
                            }
                            adapter.appendTrades(log.list);
                            binding.listView.setHasMoreData(true);
                        } else {
                            // An empty page marks the end of data and leaves the rows already
                            // shown in place.
                            binding.listView.setHasMoreData(false);
                        }
                    } else {
                        // Stored even when the refresh returns no rows, so later page requests use
                        // the newest server timestamp.
                        lastTimestamp = String.valueOf(log.timestamp);
                        if (log.list.size() != 0) {
                            trades.clear();
                            trades.addAll(log.list);
                            // A refresh that returns rows replaces the adapter.
                            adapter = new TradeHistoryAdapter(activity, trades);
                            binding.listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            hasData.set(true);
                            hasContent.set(true);
                        } else {
                            // An empty refresh keeps the old rows in trades and only flips
                            // hasData, leaving the layout to show its empty state.
                            hasData.set(false);
                            hasContent.set(true);
                        }
                        // Resets paging so that the next scroll to the bottom asks for page 2.
                        pageNo = 1;
                        binding.listView.onRefreshComplete();
                    }
                    // Runs only when a non-null log arrives; a null response leaves the spinner to
                    // onError or the next call.
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!refresh) {
                    // Undoes the earlier ++pageNo: if a page-3 request fails, pageNo goes back to
                    // 2, so the next scroll asks for page 3 again.
                    pageNo = page - 1;
                }
                // Only a missing network hides the list and shows the no-content state; other
                // errors keep the current rows on screen.
                if (!NetWorkUtil.isNetworkConnected(activity)) {
                    hasData.set(true);
                    hasContent.set(false);
                    binding.listView.setVisibility(View.INVISIBLE);
                }
                binding.refreshLayout.setRefreshing(false);
            }
        }, activity.getToken(), type, page, pageSize, timestamp);
    }

    @Override
    public void onRefresh() {
        // Makes the list visible again after an offline error hid it, then refreshes page 1 with
        // an empty timestamp and no progress dialog.
        binding.listView.setVisibility(View.VISIBLE);
        loadData(true, 1, false, "");
    }
}
