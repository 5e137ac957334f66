/*
 * Checks the my-extra-interest screen for a user with an ended 1-month plan of 2,000 and a running
 * 3-month plan of 3,000. It covers the total, the 全部, 加息中 and 已到期 tabs, and each plan's detail
 * with its progress and agreement link. A second test loads more rows when the list is scrolled to
 * its end. Tab pages are reached through the ViewPager's FragmentPagerAdapter, and rows through
 * their ListView parent.
 */
package com.dalrotix.and.ui.extraInterest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.extraInterest.PlanUserTest;
import com.dalrotix.and.view.PlanDetailProgressView;

import java.util.Arrays;

import org.junit.Test;

public class MyExtraInterestTest extends PlanUserTest {

    /** The view of the tab's page: 0 全部, 1 加息中, 2 已到期. */
    private static View page(Activity mine, int tab) {
        // Relies on the adapter's getItem(tab) returning the fragment that the pager shows, so its
        // view holds the page.
        return ((FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.main_vp_container)).getAdapter()).getItem(tab).getView();
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View page, String text) {
        View row = find(page, text);
        // Climbs parents until reaching the view whose parent is the ListView, so the click lands
        // on the whole row rather than the inner text.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    private static ListView list(View view) {
        // Searches depth first, children before the view itself, so an inner ListView is returned
        // before an outer one; it returns null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    @Test
    public void viewMyPlansAndDetail() {
        investor("13815000201", 10000);
        join("13815000201", 1, 2000);
        // server.endPlans runs between the two joins so that, as the asserts require, only the
        // 2,000 plan is 已到期 and the 3,000 plan is 加息中.
        server.endPlans("13815000201");
        join("13815000201", 2, 3000);
        Activity home = home("13815000201");
        click(home.getWindow().getDecorView(), "加息计划");
        Activity plans = follow(home);
        click(plans.getWindow().getDecorView(), "我的加息");
        Activity mine = follow(plans);
        assertTrue(texts(mine.findViewById(R.id.interest_total)).contains("3,000.00"));
        assertTrue(texts(page(mine, 0)).containsAll(Arrays.asList("3,000.00", "3个月", "加息中", "2,000.00", "1个月", "已到期")));

        // Tabs are tapped through the parent of their label.
        click((View) find(mine.findViewById(R.id.toolbar_tab), "加息中").getParent());
        assertTrue(texts(page(mine, 1)).contains("3,000.00"));
        assertFalse(texts(page(mine, 1)).contains("2,000.00"));
        click((View) find(mine.findViewById(R.id.toolbar_tab), "已到期").getParent());
        assertTrue(texts(page(mine, 2)).contains("2,000.00"));
        assertFalse(texts(page(mine, 2)).contains("3,000.00"));
        tapRow(page(mine, 2), "2,000.00");
        Activity finished = follow(mine);
        assertTrue(screen(finished).containsAll(Arrays.asList("2,000.00 元", "1个月", "0.5%")));
        // The ended plan's progress must be 0.99 within 1e-9, and it shows no agreement link. The
        // running plan's progress must be 0.
        assertEquals(0.99, ((PlanDetailProgressView) finished.findViewById(R.id.progress)).getProgress(), 1e-9);
        assertFalse(screen(finished).contains("《加息计划服务协议》"));

        tapRow(page(mine, 0), "3,000.00");
        Activity running = follow(mine);
        assertTrue(screen(running).containsAll(Arrays.asList("3,000.00 元", "3个月", "1.0%")));
        assertEquals(0, ((PlanDetailProgressView) running.findViewById(R.id.progress)).getProgress(), 1e-9);
        click(running.getWindow().getDecorView(), "《加息计划服务协议》");
        Intent agreement = shadowOf(running).getNextStartedActivity();
        assertEquals("加息计划协议", agreement.getStringExtra("title"));
        // The agreement URL must carry the logged-in token and an upId parameter whose value is
        // not checked.
        assertTrue(agreement.getStringExtra("url").startsWith(server.url() + "/page/jxjhxy?token="
                + App.getInstance().getLoginUser().token + "&upId="));
    }

    @Test
    public void myPlansLoadMoreOnScroll() {
        investor("13815000202", 30000);
        // 21 joins of 1,000 make one plan more than the first page of 20.
        for (int i = 0; i < 21; i++) {
            join("13815000202", 1, 1000);
        }
        login("13815000202");
        Activity mine = launch(MyExtraInterestActivity.class);
        ListView list = list(page(mine, 0));
        // One list item besides the plans is counted, hence the minus 1.
        assertEquals(20, list.getCount() - 1);
        // Two rounds: the first scroll to the end must load the 21st plan, and the second must
        // find nothing more and leave 21.
        for (int rows : new int[]{21, 21}) {
            while (list.getLastVisiblePosition() < list.getCount() - 1) {
                list.scrollListBy(list.getHeight() / 2);
            }
            // The scroll listener is called directly with SCROLL_STATE_IDLE once the last item is
            // visible.
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            settle();
            assertEquals(rows, list.getCount() - 1);
        }
        assertTrue(texts(list).contains("没有更多内容了"));
    }
}
