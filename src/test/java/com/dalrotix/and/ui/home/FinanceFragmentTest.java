/*
 * Robolectric tests of the home screen's finance tab against the test server: yields and income
 * estimates, banners, transfer and plan shortcuts, the login offer when logged out,
 * pull-to-refresh after a failed first load, the network check, notices and the daily lottery.
 * openFinance and assertWebPage are public so other tests can reuse them; ProjectDetailTest
 * reaches the project screen through openFinance. openFinance takes the red-packet intent off the
 * queue, so later next(home) calls see only what the tab's own taps started.
 */
package com.dalrotix.and.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ViewFlipper;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.RedPacketActivity;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.extraInterest.ExtraInterestActivity;
import com.renterio.library.ui.looplayout.ResourceIds;


import org.junit.Test;

public class FinanceFragmentTest extends AppTest {

    /** Starts the home screen on its finance tab, past the new-user red packet it opens first. */
    public static HomeActivity openFinance() {
        HomeActivity home = launch(HomeActivity.class);
        // On this start home first asks for the red-packet screen; the assertion also takes that
        // intent off the queue.
        assertEquals(RedPacketActivity.class.getName(), next(home).getComponent().getClassName());
        return home;
    }

    /** Asserts that the activity asked for the given page with the given title, and opens it. */
    public static WebViewPageActivity assertWebPage(Activity from, String url, String title) {
        Intent page = next(from);
        assertEquals(WebViewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        WebViewPageActivity web = (WebViewPageActivity) start(page);
        // The title only has to appear among the texts of the whole window, not in one particular
        // view.
        assertTrue(texts(web.getWindow().getDecorView()).contains(title));
        return web;
    }

    @Test
    public void financeTab() {
        login("13812000010");
        HomeActivity home = openFinance();
        View root = home.getWindow().getDecorView();
        // The seven-day yield is shown with two decimals and an 8 before the point.
        assertTrue(text(root, R.id.week_yield).matches("8\\.\\d\\d"));
        assertTrue(text(root, R.id.text_long).matches("转入1万元，预计每月赚取\\d+\\.\\d\\d元"));
        // A logged-in user gets no register/login entry on this tab.
        assertNull(find(root, "注册 / 登录"));

        ViewPager banners = (ViewPager) root.findViewById(ResourceIds.ViewIds.view_pager);
        click(banners.getChildAt(0));
        Intent banner = next(home);
        // The test server has two banners; either one may be the pager's first child, so the url
        // and title accept 1 or 2.
        assertTrue(banner.getStringExtra("url").matches(server.url() + "/page/banner/[12]"));
        assertTrue(banner.getStringExtra("title").matches("活动[12]"));

        click(root, "转入");
        // For this user both transfer buttons ask for the bind-card flow.
        assertEquals("TYPE_BIND_CARD", next(home).getStringExtra("VP_ACT_TYPE"));
        click(root, "转出");
        assertEquals("TYPE_BIND_CARD", next(home).getStringExtra("VP_ACT_TYPE"));
        click(root, "加息计划");
        assertEquals(ExtraInterestActivity.class.getName(), next(home).getComponent().getClassName());
        click(root, "新手任务");
        assertWebPage(home, server.url() + "/page/tyj", "体验金");
    }

    @Test
    public void loggedOutFinanceTabOffersLogin() {
        HomeActivity home = openFinance();
        View root = home.getWindow().getDecorView();
        assertNull(find(root, "转入"));
        click(root, "注册 / 登录");
        Intent login = next(home);
        assertEquals(ViewPagerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("TYPE_REG_LOGIN", login.getStringExtra("VP_ACT_TYPE"));
    }

    @Test
    public void pullToRefreshReloadsTheTab() throws Exception {
        server.setUpgrade("系统升级中");
        HomeActivity home;
        // The finally block clears the upgrade state even when openFinance fails, so the pull
        // below reaches normal data.
        try {
            home = openFinance();
        } finally {
            server.setUpgrade(null);
        }
        View root = home.getWindow().getDecorView();
        // A failed load leaves the placeholder in the yield field and shows the server's message
        // as a toast.
        assertEquals("- -", text(root, R.id.week_yield));
        assertEquals("系统升级中", toast());

        settle(1500); // the first loads clear the spinner 1.2 s after they end
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) root.findViewById(R.id.ptrs_down).getParent();
        // pull reports whether a refresh ran; the yield then shows real data, loaded this time
        // without the upgrade state.
        assertTrue(pull(refresh));
        assertTrue(text(root, R.id.week_yield).matches("8\\.\\d\\d"));
        // 1.3 s is past the 1.2 s delay after loading, so the spinner must have stopped by now.
        settle(1300);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void projectAreaNeedsNetwork() {
        HomeActivity home = openFinance();
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device is offline.
        shadowOf(network).setActiveNetworkInfo(null);
        click((View) home.findViewById(R.id.week_yield).getParent());
        assertEquals("网络中断，请检查您的网络", toast());
        // Offline, the tap only shows the toast and starts no screen.
        assertNull(next(home));
    }

    @Test
    public void notices() {
        HomeActivity home = openFinance();
        View root = home.getWindow().getDecorView();
        ViewFlipper flipper = (ViewFlipper) root.findViewById(ResourceIds.ViewIds.vf_container);
        // The flipper cycles on its own; child 1 holds the bank transfer notice, and the click
        // after showNext must open notice 2.
        assertTrue(flipper.isFlipping());
        assertEquals("银行转账时间调整公告", text(flipper.getChildAt(1), R.id.tv_boutique_notice));
        flipper.showNext();
        click(flipper);
        assertWebPage(home, server.url() + "/page/notice/2", "公告详情");

        // Three notices are unread; opening the notice list and letting 3 s of clock pass hides
        // the count and shows the read icon.
        assertEquals("3", text(root, R.id.notice_number));
        click((View) find(root, "更多").getParent());
        assertWebPage(home, server.url() + "/page/notices", "平台公告");
        settle(3000);
        assertEquals(View.GONE, root.findViewById(R.id.notice_number).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_readed).getVisibility());
    }

    @Test
    public void dailyLottery() {
        login("13812000011");
        HomeActivity home = openFinance();
        click(home.getWindow().getDecorView(), "每日抽奖");
        assertWebPage(home, server.url() + "/page/award", "每日抽奖");
    }

    @Test
    public void dailyLotteryAsksToLoginFirst() {
        HomeActivity home = openFinance();
        click(home.getWindow().getDecorView(), "每日抽奖");
        Intent login = next(home);
        assertEquals("TYPE_REG_LOGIN", login.getStringExtra("VP_ACT_TYPE"));
        // The from extra records where the login request came from, here the home screen's lottery
        // entry.
        assertEquals("首页-每日抽奖", login.getStringExtra("from"));
    }
}
