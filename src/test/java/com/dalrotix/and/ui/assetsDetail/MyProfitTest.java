/*
 * Checks the my-profit screen after one interest payment on a 5,000 transfer. The yesterday gain
 * shown on home must reappear in the header and rows. The trend chart must have seven date labels
 * ending today, with only the last value non-zero. The 收益记录 link must open a history whose pager
 * sits on its fourth page and lists the gain.
 */
package com.dalrotix.and.ui.assetsDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.ui.home.MineTest;
import com.dalrotix.and.view.profitTrendView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MyProfitTest extends MineTest {

    /**
     * Reads a profitTrendView field by name from the activity's ptv_view; setAccessible lets the
     * read succeed even when the field is not public.
     */
    private static Object trend(Activity profit, String name) throws Exception {
        Field field = profitTrendView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(profit.findViewById(R.id.ptv_view));
    }

    @Test
    public void myProfit() throws Exception {
        investor("13814000400", 5000);
        server.payInterest();
        HomeActivity home = mine("13814000400");
        // substring(1) drops the first character of home's text, leaving the bare number that the
        // profit screen shows and that is parsed as a double below.
        String interest = text(home, R.id.ydayGain).substring(1);
        Activity profit = open(home, R.id.toMyProfit);
        assertEquals(Arrays.asList("返回", "我的收益", "收益记录", interest, "+" + interest, "+" + interest, "近七日收益走势"),
                texts(profit.getWindow().getDecorView()));
        List<String> days = new ArrayList<>();
        // Counts i down from 6 to 0, so the labels run oldest first, from six days ago to today,
        // each formatted as MM-dd.
        for (int i = 6; i >= 0; i--) {
            days.add(LocalDate.now().minusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        assertEquals(days, trend(profit, "labels"));
        assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.parseDouble(interest)), trend(profit, "values"));

        click(profit.getWindow().getDecorView(), "收益记录");
        Activity history = follow(profit);
        settle(1000);
        // Index 3 is the pager's fourth page.
        assertEquals(3, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(history.getWindow().getDecorView()).containsAll(Arrays.asList("收益", "+" + interest)));
    }
}
