/*
 * Checks the total-assets breakdown and its ring chart for three users: one with money in a plan,
 * matched and unmatched funds and a withdrawal under way, one whose whole balance is on its way
 * out, and one with nothing. Slice angles are read from RingView by reflection and compared as
 * degrees. The last test also follows to the matched-bonds page to check its empty state.
 */
package com.dalrotix.and.ui.assetsDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.MineTest;
import com.dalrotix.and.view.RingView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TotalAmountDetailTest extends MineTest {

    /** The ring's slices in degrees. */
    private static List<Float> ring(Activity detail) throws Exception {
        // Takes RingView's angles field by reflection; the unchecked cast relies on it holding
        // Float values.
        Field angles = RingView.class.getDeclaredField("angles");
        angles.setAccessible(true);
        return (List<Float>) angles.get(detail.findViewById(R.id.ring_view));
    }

    @Test
    public void totalAmountDetail() throws Exception {
        investor("13814000200", 5050);
        join("13814000200", 1, 1000);
        withdraw("13814000200", 300);
        Activity detail = open(mine("13814000200"), R.id.toTotalDetail);
        // The figures add up: 5,050 = 1,000 in plans + 3,750 outside them + 300 on its way out.
        // The 3,750 outside plans splits into 3,700 matched and 50 unmatched.
        assertEquals("5,050.00", text(detail, R.id.totalAssets));
        assertEquals("300元转出中", text(detail, R.id.xp_money));
        assertEquals("1,000.00", text(detail, R.id.tv_plan_assets));
        assertEquals("3,750.00", text(detail, R.id.tv_without_assets));
        assertEquals("0.00", text(detail, R.id.tv_experience_money));
        assertEquals("3,700.00元", text(detail, R.id.matchedAssets));
        assertEquals("50.00元", text(detail, R.id.unMatchedAssets));
        // Shares of the 4,750.00 not on its way out: 21.05% in plans, 78.95% outside them.
        assertEquals(Arrays.asList(21.05f * 360 / 100, 78.95f * 360 / 100, 0f), ring(detail));
        // The slices show round the white inner disc.
        View ringView = detail.findViewById(R.id.ring_view);
        // Both radii are read as Float through ReflectionHelpers, and only their order is checked.
        assertTrue(ReflectionHelpers.<Float>getField(ringView, "radius") > ReflectionHelpers.<Float>getField(ringView, "innerRadius"));
    }

    @Test
    public void everythingOnItsWayOutShowsAGreyRing() throws Exception {
        investor("13814000202", 500);
        withdraw("13814000202", 500);
        Activity detail = open(mine("13814000202"), R.id.toTotalDetail);
        assertEquals("500元转出中", text(detail, R.id.xp_money));
        // With the whole 500 on its way out, the first three slices are 0 and the fourth takes all
        // 360 degrees.
        assertEquals(Arrays.asList(0f, 0f, 0f, 360f), ring(detail));
    }

    @Test
    public void nothingInvestedShowsAGreyRingAndNoBonds() throws Exception {
        Activity detail = open(mine("13814000201"), R.id.toTotalDetail);
        assertEquals("0.00", text(detail, R.id.totalAssets));
        // A zero total must give the same ring as a full withdrawal: 0, 0, 0 and 360.
        assertEquals(Arrays.asList(0f, 0f, 0f, 360f), ring(detail));
        click(detail.findViewById(R.id.toMatchedDetail));
        Activity bonds = follow(detail);
        // The bonds page must show its no-data block, whose first text is 暂无数据.
        assertEquals(View.VISIBLE, bonds.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals("暂无数据", texts(bonds.findViewById(R.id.rl_no_data)).get(0));
    }
}
