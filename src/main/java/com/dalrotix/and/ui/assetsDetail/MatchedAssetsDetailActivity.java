/*
 * Shows a paged list of matched bond records under a header that shows the matched-asset total,
 * fetching each page through HttpMethods.bondList with the user's token. A refresh (the first load
 * and the swipe gesture) requests page 1 and replaces the list and adapter. Pulling up or
 * scrolling to the last item requests the next page and appends to it. The field pageIndex, the
 * bonds list behind the adapter and the header view are shared between the request callbacks and
 * the list listeners. initData relies on the binding that initBinding creates.
 */
package com.dalrotix.and.ui.assetsDetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renterio.library.utils.core.ArithUtils;
import com.renterio.library.utils.core.LogUtil;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ItemMatchedAssetsBinding;
import com.dalrotix.and.databinding.MatchedAssetsDetailBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.data.BondList;
import com.dalrotix.and.data.ConstantData;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.view.refreshProgressLayout.RefreshProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 已匹配项目明细
 */
public class MatchedAssetsDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, RefreshProgressLayout.OnRefreshListener {

    /**
     * Last page requested. It is incremented before a next-page request, decremented again if that
     * request fails, and reset to 1 after a refresh response.
     */
    private int pageIndex = 1;
    /**
     * Backing list read directly by BondAdapter. A refresh clears and refills it; a next-page
     * response appends to it.
     */
    private List<BondList.Bond> bonds = new ArrayList<>();
    /**
     * Created only when a refresh returns a non-empty list, so it stays null until then; the
     * empty-refresh branch checks for that.
     */
    private BondAdapter adapter;
    private View headerView;
    private MatchedAssetsDetailBinding binding;

    @Override
    protected View initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_matched_assets_detail);

        binding.includeTitleBar.tvMiddle.setText("已匹配项目明细");
        // Labels shown by the pull-to-refresh list's loading layout while pulling, loading and
        // ready to release.
        ILoadingLayout startLabels = binding.listviewMatchedAssets.getLoadingLayoutProxy();
        startLabels.setPullLabel("向上拉动可以刷新");
        startLabels.setRefreshingLabel("加载中...");
        startLabels.setReleaseLabel("松开可以刷新");

        binding.includeTitleBar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.red);
        binding.swipeRefresh.setChildListView(binding.listviewMatchedAssets);

        return binding.getRoot();
    }

    @Override
    protected void initData() {
        setPixelInsetTop(false, R.color.gray_white);

        //最后可视条目监听
        binding.listviewMatchedAssets.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                //底部部局
                String pageCount = ((TextView) binding.listviewMatchedAssets
                        .getChildviewOfFooterview().findViewById(R.id.tv_footer)).getText().toString().trim();
                // The footer text is the only end-of-data signal here: the next page is requested
                // unless the footer already shows the no-more-content text. The pre-increment
                // moves pageIndex before the response arrives, and onError rolls it back.
                if (!"没有更多内容了".equals(pageCount)) {//获取下一页数据
                    loadBonds(false, ++pageIndex, true);
                }
            }
        });

        binding.listviewMatchedAssets.setOnRefreshListener(this);

        ListView lv = binding.listviewMatchedAssets.getRefreshableView();

        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // Inflating against the ListView with attachToRoot false resolves the layout without
        // attaching it. The params are then set to AbsListView.LayoutParams, the type ListView
        // children use.
        headerView = getLayoutInflater().inflate(R.layout.header_matched_assets, lv, false);
        headerView.setLayoutParams(layoutParams);
        // The header is added before any adapter is set, because the adapter is only set later in
        // showBonds.
        lv.addHeaderView(headerView);
        // The first load is treated as a refresh of page 1 and shows the progress indicator.
        loadBonds(true, 1, true);
    }

    /**
     * isRefresh selects replace versus append, the pageIndex parameter shadows the field and is
     * only sent with the request, and progress is passed to ProgressSubscriber.
     */
    private void loadBonds(final boolean isRefresh, int pageIndex, boolean progress) {

        HttpMethods.getInstance().bondList(new ProgressSubscriber<BondList>(progress) {

            @Override
            public void onNext(BondList bondList) {
                showBonds(bondList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request restores the list's load state. For a next-page load it also
                // undoes the earlier increment, so the same page is requested again next time.
                binding.listviewMatchedAssets.onLoadFailed();
                if (!isRefresh) {
                    MatchedAssetsDetailActivity.this.pageIndex--;
                }
                binding.swipeRefresh.setRefreshing(false);
            }

            public void showBonds(BondList bondList) {

                TextView matchedAssets = ((TextView) headerView.findViewById(R.id.matchedAssets));
                // The header total is updated from every response, including empty pages.
                matchedAssets.setText(String.valueOf(bondList.matchedAssets));
                //判断是否有数据
                if (bondList.list != null && bondList.list.size() > 0) {

                    binding.rlNoData.setVisibility(View.GONE);
                    LogUtil.info(bonds.size() + "======");
                    if (!isRefresh) {

                        if (bondList.list.size() != 0) {
                            bonds.addAll(bondList.list);
                            adapter.notifyDataSetChanged();
                            binding.listviewMatchedAssets.setHasMoreData(true);
                        } else {
                            binding.listviewMatchedAssets.setHasMoreData(false);
                        }
                    } else {

                        if (bondList.list.size() != 0) {
                            bonds.clear();
                            bonds.addAll(bondList.list);
                            // Each non-empty refresh builds a fresh adapter over the same bonds
                            // list and attaches it to the list view.
                            adapter = new BondAdapter();
                            binding.listviewMatchedAssets.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            binding.listviewMatchedAssets.setHasMoreData(true);
                        }

                        MatchedAssetsDetailActivity.this.pageIndex = 1;
                        //当下拉刷新的数据少于10条时，将可下拉状态设为false
                        if (bondList.list.size() < 10) {
                            // For example, a refresh returning 7 items marks the end of data,
                            // while one returning 10 leaves paging open.
                            binding.listviewMatchedAssets.setHasMoreData(false);
                        }
                    }
                } else {
                    // An empty response on refresh clears the list and shows the no-data view. On
                    // a next-page load it only marks the end, and pageIndex keeps its increment.
                    if (isRefresh) {
                        bonds.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        binding.rlNoData.setVisibility(View.VISIBLE);
                        MatchedAssetsDetailActivity.this.pageIndex = 1;
                    }
                    binding.listviewMatchedAssets.setHasMoreData(false);
                }

                // The swipe indicator is cleared once the response is handled.
                binding.swipeRefresh.setRefreshing(false);
            }
        }, getToken(), pageIndex);
    }

    /**
     * Left empty because pull-down refreshing is handled by the swipe layout through onRefresh.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up takes the same path as reaching the last item and requests the next page in
        // append mode.
        loadBonds(false, ++pageIndex, true);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads page 1 without the progress indicator, since the swipe layout
        // shows its own spinner.
        loadBonds(true, 1, false);
    }

    class BondAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bonds.size();
        }

        @Override
        public Object getItem(int position) {
            return bonds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Reuses the recycled row and its ViewHolder when one is given, and inflates a new
            // binding only for a new row.
            if (convertView == null) {
                ItemMatchedAssetsBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_matched_assets, parent, false);
                convertView = viewBinding.getRoot();
                vh = new ViewHolder();
                vh.contractNoView = viewBinding.borrower;
                vh.amountView = viewBinding.amount;
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.contractNoView.setText("协议编号：" + bonds.get(position).nid);
            // The amount is comma-grouped by ArithUtils and shown in two HTML colours, with the
            // number darker than the currency unit.
            vh.amountView.setText(Html.fromHtml("<font color='#555555'>" + ArithUtils.coverMoneyComma(bonds.get(position).amount.toString())
                    + "</font><font color='#999999'>元</font>"));

            // The id is captured per bind, and the click listener is set again on every call, so a
            // recycled row never opens the previous bond.
            final String bondId = String.valueOf(bonds.get(position).id);
            vh.amountView.setOnClickListener(new View.OnClickListener() {// 查看债券协议
                @Override
                public void onClick(View view) {
                    // The agreement URL is the constant's value followed by the bond id. Nothing
                    // happens if the constant is not found.
                    ConstantData data = getConstantDataByKey("dz_bond_agt");
                    if (data != null) {
                        Intent intent = new Intent(MatchedAssetsDetailActivity.this, WebViewPageActivity.class);
                        intent.putExtra("url", data.val + bondId);
                        intent.putExtra("title", "债券协议");
                        startNewActivity(intent, false);
                    }
                }
            });
            return convertView;
        }
    }

    class ViewHolder {
        public TextView contractNoView;
        public TextView amountView;
    }
}
