/*
 * Checks the matched-assets list opened from the total-assets detail of a user whose matched
 * amount shows as 25000.00. It checks the headline amount, paging of the bond list from 10 to 20
 * to 25 rows, the footer text once nothing more loads, the agreement page opened from a row, and a
 * refresh after a 5,000 withdrawal. All steps share one list and one footer view, so each asserted
 * row count depends on the drags before it.
 */
package com.dalrotix.and.ui.assetsDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.data.BondList;
import com.dalrotix.and.ui.home.MineTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class MatchedAssetsDetailTest extends MineTest {

    /**
     * Counts only data rows, because getCount includes header and footer views; for example, with
     * one header and one footer a count of 12 gives 10 rows.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void matchedBonds() throws Exception {
        investor("13814000300", 25000);
        Activity total = open(mine("13814000300"), R.id.toTotalDetail);
        click(total.findViewById(R.id.toMatchedDetail));
        Activity bonds = follow(total);
        PullToRefreshListView pull = (PullToRefreshListView) bonds.findViewById(R.id.listview_matched_assets);
        ListView list = pull.getRefreshableView();
        TextView footer = (TextView) pull.getChildviewOfFooterview();
        assertEquals("25000.00", text(bonds, R.id.matchedAssets));
        assertEquals(10, rows(list));
        // Position 1 is the first bond, since positions 1 to 25 hold the 25 bonds and position 0
        // is a header. Its nid must appear among the list's texts along with a 1,000.00元 amount.
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("协议编号：" + ((BondList.Bond) list.getItemAtPosition(1)).nid, "1,000.00元")));
        assertEquals("加载中...", footer.getText().toString());
        // Each upward drag adds a page, taking the list from 10 to 20 to 25 rows. The third drag
        // finds nothing more, so the count stays at 25 and the footer changes from 加载中... to
        // 没有更多内容了.
        drag(bonds.findViewById(R.id.swipe_refresh), -800);
        assertEquals(20, rows(list));
        drag(bonds.findViewById(R.id.swipe_refresh), -800);
        assertEquals(25, rows(list));
        assertEquals("加载中...", footer.getText().toString());
        drag(bonds.findViewById(R.id.swipe_refresh), -800);
        assertEquals(25, rows(list));
        assertEquals("没有更多内容了", footer.getText().toString());

        // Position 25 is the last bond row. The test expects that tapping a 1,000.00元 row opens
        // the agreement whose URL ends with this bond's id.
        BondList.Bond last = (BondList.Bond) list.getItemAtPosition(25);
        click(list, "1,000.00元");
        Activity agreement = follow(bonds);
        assertEquals("债券协议", agreement.getIntent().getStringExtra("title"));
        assertEquals(server.url() + "/page/bond/" + last.id, shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        withdraw("13814000300", 5000);
        // A large downward drag pulls to refresh. After the withdrawal the headline must drop to
        // 20000.00, and the list must start again at its first page of 10 rows.
        drag(bonds.findViewById(R.id.swipe_refresh), 3000);
        assertTrue(pull(bonds.findViewById(R.id.swipe_refresh)));
        assertEquals("20000.00", text(bonds, R.id.matchedAssets));
        assertEquals(10, rows(list));
    }
}
