/*
 * Robolectric tests of the project detail screen, reached from the finance tab through openDetail,
 * for a user with investments set up through PlanUserTest. They check the yield figures, the
 * income calculator driven by dragging the ruler, the investment records with their load-more row,
 * where the invest button leads logged in and logged out, and the two yield history screens. The
 * drag helper moves the ruler by whole ticks of 8 dp each, then releases it and lets the clock
 * run.
 */
package com.dalrotix.and.ui.projectDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.extraInterest.PlanUserTest;
import com.dalrotix.and.ui.home.FinanceFragmentTest;
import com.dalrotix.and.ui.home.HomeActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProjectDetailTest extends PlanUserTest {

    /** Opens the app's finance tab and taps its project area. */
    private static ProjectDetailActivity openDetail() {
        HomeActivity home = FinanceFragmentTest.openFinance();
        click((View) home.findViewById(R.id.week_yield).getParent());
        return (ProjectDetailActivity) follow(home);
    }

    /** Drags the ruler by the given number of ticks (to the right: fewer), then lets go. */
    private static void drag(View ruler, int ticks) {
        // A tick is 8 dp converted to pixels, and the finger starts at x 300; at density 2, -20
        // ticks move it 320 px to the left, to x -20.
        float step = 8 * ruler.getResources().getDisplayMetrics().density, x = 300;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 40, 0));
        for (int i = 0; i < Math.abs(ticks); i++) {
            x += Math.signum(ticks) * step;
            // Moves are spaced 100 ms apart, and t is advanced in place so each event time follows
            // the last.
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        // The release comes 500 ms after the last move, then 1 s of clock passes before the
        // reading.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 40, 0));
        settle(1000);
    }

    @Test
    public void projectDetail() {
        int[] ones = new int[16];
        Arrays.fill(ones, 1);
        // Sixteen investments of 1 each, one more than the records list shows on its first page.
        investor("13812000020", ones);
        login("13812000020");
        ProjectDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertTrue(text(root, R.id.seven).matches("8\\.\\d{2}00 %"));
        assertTrue(text(root, R.id.day).matches("2\\.\\d{4} 元"));

        // The ruler starts on 100,000 yuan; dragged to its end it shows the income of 500,000.
        BigDecimal tenWan = new BigDecimal(text(root, R.id.red_money).replace(",", ""));
        drag(root.findViewById(R.id.ruler), -20);
        assertEquals(new DecimalFormat("#,##0.00").format(tenWan.multiply(new BigDecimal(5))), text(root, R.id.red_money));
        // Forty ticks the other way go past the starting 100,000, and the income shown becomes a
        // tenth of it.
        drag(root.findViewById(R.id.ruler), 40);
        assertEquals(new DecimalFormat("#,##0.00").format(tenWan.divide(new BigDecimal(10))), text(root, R.id.red_money));

        // Logged in, the block of monthly income per 10,000 yuan is hidden.
        assertFalse(texts(root).contains("近三个月每万元月收益"));
        ListView records = (ListView) root.findViewById(R.id.lv);
        assertEquals(15, records.getAdapter().getCount());
        View mine = records.getAdapter().getView(0, null, records);
        // The first record is the user's own, with a masked name and the amount 1.00, and its name
        // is shown in red.
        assertTrue(texts(mine).containsAll(Arrays.asList("**0", "1.00")));
        assertEquals(detail.getResources().getColor(R.color.red), ((TextView) mine.findViewById(R.id.text_nickname)).getCurrentTextColor());
        click((View) find(root, "点击加载更多").getParent());
        // Load more adds records beyond the first 15.
        assertTrue(records.getAdapter().getCount() > 15);

        click(root, "立即投注");
        // Logged in, the invest button asks for the transfer flow.
        assertEquals("TYPE_TRANS_MONEY", shadowOf(detail).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));
    }

    @Test
    public void loggedOutDetailShowsMonthIncomesAndAsksToLogin() {
        ProjectDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).contains("近三个月每万元月收益"));
        for (int id : new int[]{R.id.text_yellow, R.id.text_blue, R.id.text_red}) {
            assertTrue(text(root, id).matches("\\d+\\.\\d\\d元"));
        }
        click(root, "立即投注");
        assertEquals("TYPE_REG_LOGIN", shadowOf(detail).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));
    }

    @Test
    public void yieldHistory() {
        ProjectDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.top));
        Activity week = follow(detail);
        List<String> texts = texts(week.getWindow().getDecorView());
        // Index 0 is not checked; indexes 1 and 2 are the headers, and index 3 is the month
        // average, with four decimals.
        assertEquals(Arrays.asList("七日年化收益率", "近一个月平均收益率 (%)"), texts.subList(1, 3));
        assertTrue(texts.get(3).matches("8\\.\\d{4}"));
        ListView rows = (ListView) week.findViewById(R.id.hvList);
        // The history holds 30 rows, the first with a two-decimal yield, and the no-data view
        // stays hidden.
        assertEquals(30, rows.getAdapter().getCount());
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).get(1).matches("8\\.\\d\\d"));
        assertEquals(View.GONE, week.findViewById(R.id.rl_no_data).getVisibility());

        // The top-right area opens the history of daily income per 10,000 yuan, which has the same
        // layout.
        click(detail.findViewById(R.id.ll_top_right));
        texts = texts(follow(detail).getWindow().getDecorView());
        assertEquals(Arrays.asList("万元日收益", "近一个月平均万元收益 (元)"), texts.subList(1, 3));
        assertTrue(texts.get(3).matches("2\\.\\d{4}"));
    }
}
