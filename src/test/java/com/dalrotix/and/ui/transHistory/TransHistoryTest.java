/*
 * Checks the transaction-history screen opened from Mine: tabs over a ViewPager whose fragment
 * pages each hold a data-bound pull-to-refresh list of records. Each test fills the backend with
 * deposits, withdrawals and interest, then reads rows through the helpers. These find a page's
 * fragment by its pager tag, its list through the page's binding, and a row's view by adapter
 * position. The tests cover paging of 20 rows with a closing footer, amount signs and colours,
 * counts per tab, pull-to-refresh, one expanded row detail at a time, and the empty and offline
 * states.
 */
package com.dalrotix.and.ui.transHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.databinding.TransationAllHistoryBinding;
import com.dalrotix.and.ui.home.MineTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TransHistoryTest extends MineTest {

    private static TransHistoryActivity history(String phone) {
        TransHistoryActivity history = (TransHistoryActivity) open(mine(phone), R.id.toTransationHistoryAct);
        settle(500);
        return history;
    }

    /** Taps a tab and returns the root of its page once it has loaded. */
    private static View tab(TransHistoryActivity history, int index) {
        TabLayout tabs = (TabLayout) history.findViewById(R.id.sliding_tabs);
        // The tab's label view is found by its text, and its parent, the tab view, takes the
        // click; settle lets the page load.
        click((View) find(tabs, tabs.getTabAt(index).getText().toString()).getParent());
        settle(500);
        // The tag follows the pager adapter's android:switcher:<pager id>:<index> naming, so it
        // finds only pages the adapter has already created.
        return history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    private static PullToRefreshListView pullList(View page) {
        return DataBindingUtil.<TransationAllHistoryBinding>getBinding(page).listView;
    }

    private static ListView list(View page) {
        return pullList(page).getRefreshableView();
    }

    private static int rows(View page) {
        // Footer views, such as the no-more-content line, are not records and stay out of the
        // count.
        return list(page).getCount() - list(page).getFooterViewsCount();
    }

    private static View row(View page, int position, int id) {
        ListView list = list(page);
        // Child indexes count from the first visible row, so the position must be on screen or
        // getChildAt returns null.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static String text(View page, int position, int id) {
        return ((TextView) row(page, position, id)).getText().toString();
    }

    @Test
    public void transactionHistory() throws Exception {
        investor("13814000500", 5000);
        withdraw("13814000500", 300);
        // One deposit, one withdrawal and 21 interest payments give 23 records: the first load
        // shows 20, and the two drags below load the other 3.
        for (int i = 0; i < 21; i++) {
            server.payInterest();
        }
        TransHistoryActivity history = history("13814000500");
        View all = tab(history, 0);
        assertEquals(20, rows(all));
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(all, 0, R.id.year));
        // Only the first row of a month shows the month header.
        assertEquals(View.GONE, row(all, 1, R.id.year).getVisibility());
        assertEquals("收益", text(all, 0, R.id.typeName));
        assertTrue(text(all, 0, R.id.amount).startsWith("+1."));
        drag(all, -3000);
        drag(all, -3000);
        assertEquals(23, rows(all));
        assertEquals("没有更多内容了", ((TextView) pullList(all).getChildviewOfFooterview()).getText());
        // Newest first: the 21 interest rows take positions 0 to 20, then come the withdrawal and
        // the deposit.
        TextView out = (TextView) row(all, 21, R.id.amount), in = (TextView) row(all, 22, R.id.amount);
        assertEquals("-300.00", out.getText().toString());
        assertEquals(history.getResources().getColor(R.color.btn_bg_blue), out.getCurrentTextColor());
        assertEquals("+5,000.00", in.getText().toString());
        assertEquals(history.getResources().getColor(R.color.red), in.getCurrentTextColor());

        assertEquals(1, rows(tab(history, 1)));
        // The interest tab also pages at 20, so its 21 payments show as 20 rows.
        assertEquals(21, rows(tab(history, 3)) + 1);
        View withdrawals = tab(history, 2);
        assertEquals("转出", text(withdrawals, 0, R.id.typeName));
        withdraw("13814000500", 200);
        assertTrue(pull(withdrawals));
        assertEquals(2, rows(withdrawals));
        assertEquals("-200.00", text(withdrawals, 0, R.id.amount));
    }

    @Test
    public void rowDetail() throws Exception {
        investor("13814000501", 5000);
        withdraw("13814000501", 300);
        server.payInterest();
        TransHistoryActivity history = history("13814000501");
        View all = tab(history, 0);
        // With one interest payment, position 1 is the withdrawal, and tapping it shows its
        // detail.
        click(list(all).getChildAt(1));
        assertEquals(View.VISIBLE, row(all, 1, R.id.trade_detail_layout).getVisibility());
        assertEquals("交易银行", text(all, 1, R.id.text3));
        assertEquals("招商银行 (尾号0001)", text(all, 1, R.id.bank_name_text));
        assertTrue(text(all, 1, R.id.trade_time).endsWith(" 银行转账中"));
        assertTrue(text(all, 1, R.id.order_id_text).startsWith("T"));
        // Opening row 0 closes row 1, since one detail is open at a time; a second tap on row 0
        // closes it.
        click(list(all).getChildAt(0));
        assertEquals(View.GONE, row(all, 1, R.id.trade_detail_layout).getVisibility());
        assertEquals("收益类型", text(all, 0, R.id.text3));
        assertTrue(text(all, 0, R.id.bank_name_text).matches("理财收益:1\\.\\d\\d元，体验金收益:0\\.00元"));
        click(list(all).getChildAt(0));
        assertEquals(View.GONE, row(all, 0, R.id.trade_detail_layout).getVisibility());
    }

    @Test
    public void emptyAndOffline() throws Exception {
        TransHistoryActivity history = history("13814000502");
        View all = tab(history, 0);
        assertEquals(View.VISIBLE, find(all, "暂无交易记录").getVisibility());
        ConnectivityManager network = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        server.setUpgrade("系统升级中"); // stands for the unreachable backend
        try {
            assertTrue(pull(all));
        } finally {
            // Cleared in finally, so a failed pull does not leave the upgrade message set for
            // later tests.
            server.setUpgrade(null);
        }
        assertTrue(texts(all).contains("正在加载..."));
        assertFalse(texts(all).contains("暂无交易记录"));
        shadowOf(network).setActiveNetworkInfo(online);
        investor("13814000502", 100);
        login("13814000502");
        assertTrue(pull(all));
        assertEquals(1, rows(all));
        assertEquals("+100.00", text(all, 0, R.id.amount));
    }
}
