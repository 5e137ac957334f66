/*
 * Shows one paged list of plans for the type code stored in its arguments, fetched from the server
 * page by page. The first load happens 200ms after the fragment first becomes visible. Later
 * reloads come from swipe-to-refresh, and further pages load when the last item scrolls into view
 * or on pull-up. loadPlans sends the request and, in its callback, either replaces planList under
 * a new adapter (refresh) or appends to it (next page). pageIndex, lastTimestamp, hasItems and
 * loadSuccess are shared between these paths, and the two flags reach the layout through
 * setFragment.
 */
package com.dalrotix.and.ui.extraInterest.mine;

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
import com.dalrotix.and.R;
import com.dalrotix.and.adapter.PlanListAdapter;
import com.dalrotix.and.databinding.FragmentMyExtraInterestAllBinding;
import com.dalrotix.and.base.BaseFragment;
import com.dalrotix.and.data.PlanInfo;
import com.dalrotix.and.data.UserIncIntPlanList;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyExtraInterestAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, RefreshProgressLayout.OnRefreshListener {
    private FragmentMyExtraInterestAllBinding binding;
    private PlanListAdapter adapter;
    /**
     * Together with loadSuccess these pick the view state; both start true in initData, so nothing
     * shows as empty or failed before the first response.
     */
    public ObservableBoolean hasItems;
    public ObservableBoolean loadSuccess;
    /**
     * Starts at 1, is reset to 1 after each refresh, and is incremented before each next-page
     * request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<PlanInfo> planList = new ArrayList<>();
    /**
     * Set from each refresh response and sent with later page requests; initData starts it empty.
     */
    public String lastTimestamp;
    private Handler handler;
    /**
     * Cleared once the delayed first load runs, so later visibility changes do not load again.
     */
    private boolean firstLoad = true;
    private String listType = "";

    public static MyExtraInterestAllFragment newInstance(String type) {
        MyExtraInterestAllFragment fragment = new MyExtraInterestAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_extra_interest_all, container, false);
        binding.setFragment(this);
        // The list's own pull modes are off; swipe refresh is handled by refreshLayout, which is
        // told the list is its child.
        binding.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.red);
        binding.refreshLayout.setChildListView(binding.listView);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        lastTimestamp = "";
        binding.listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                final View footer = binding.listView.getChildviewOfFooterview();
                final TextView load_more_tv = (TextView) footer.findViewById(R.id.tv_footer);
                // Skips the request when the trimmed footer text equals the fixed text compared
                // here; otherwise the page number is advanced before the call.
                if (!("没有更多内容了".equals(load_more_tv.getText().toString().trim()))) {
                    pageIndex++;
                    loadPlans(false, pageIndex, false, lastTimestamp);
                }
            }
        });
        binding.listView.setOnRefreshListener(this);
        hasItems = new ObservableBoolean();
        loadSuccess = new ObservableBoolean();
        hasItems.set(true);
        loadSuccess.set(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A new Handler is made on every visibility change. A message is only sent when the
        // fragment becomes visible and has not loaded yet, and handleMessage then loads page 1
        // with showProgress true and clears firstLoad.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loadPlans(true, 1, true, lastTimestamp);
                firstLoad = false;
                super.handleMessage(msg);
            }
        };
        if (isVisibleToUser && firstLoad) {
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        // Pre-increments pageIndex so the request asks for the page after the last one loaded,
        // e.g. 1 becomes 2.
        loadPlans(false, ++pageIndex, false, lastTimestamp);
    }

    @Override
    public void onRefresh() {
        // Shows the list again after onError hid it, then reloads page 1 with an empty timestamp
        // and showProgress false.
        binding.listView.setVisibility(View.VISIBLE);
        loadPlans(true, 1, false, "");
    }

    public void loadPlans(final boolean ref, int page, final boolean showProgress, String lastTimestamp) {
        // Re-read on every call from the arguments set by newInstance.
        listType = getArguments().getString("type");
        // Sends "1.5" as given, the activity's token, the list type, page, pageSize 20 and the
        // timestamp argument, which shadows the field: the request uses the argument while the
        // callback writes the field.
        HttpMethods.getInstance().userIncIntPlanList(new ProgressSubscriber(showProgress) {
            @Override
            public void onNext(Object object) {
                handlePlans((UserIncIntPlanList) object);
            }

            public void handlePlans(UserIncIntPlanList userList) {
                if (null != userList) {
                    // A refresh stores the response's timestamp for later page requests, and a
                    // non-empty list replaces planList and gets a new adapter.
                    if (ref) {
                        MyExtraInterestAllFragment.this.lastTimestamp = String.valueOf(userList.timestamp);
                        // An empty refresh keeps the old items and adapter but sets hasItems
                        // false.
                        if (userList.list.size() != 0) {
                            planList.clear();
                            planList.addAll(userList.list);
                            adapter = new PlanListAdapter(activity, planList);
                            binding.listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            hasItems.set(true);
                            loadSuccess.set(true);
                        } else {
                            hasItems.set(false);
                            loadSuccess.set(true);
                        }
                        // pageIndex returns to 1 whether or not items came back, so the next page
                        // request asks for page 2.
                        pageIndex = 1;
                        binding.listView.setHasMoreData(true);
                        binding.listView.onRefreshComplete();
                    } else {
                        // A next-page response appends to the adapter made by the last refresh; an
                        // empty page marks the list as having no more data, e.g. asking for page 3
                        // when only two exist.
                        if (userList.list.size() != 0) {
                            planList.addAll(userList.list);

                            adapter.notifyDataSetChanged();
                            binding.listView.setHasMoreData(true);
                        } else {
                            binding.listView.setHasMoreData(false);
                        }
                    }
                    // Stops the swipe indicator for both kinds of response; a null response skips
                    // this.
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // hasItems true with loadSuccess false shows the failure state rather than the
                // empty state. The list stays hidden until onRefresh makes it visible again.
                hasItems.set(true);
                loadSuccess.set(false);
                binding.listView.setVisibility(View.INVISIBLE);
                binding.refreshLayout.setRefreshing(false);
            }
        }, "1.5", activity.getToken(), listType, page, pageSize, lastTimestamp);
    }
}
