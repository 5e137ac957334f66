package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** The friends board. */
public class FriendsBoardTest extends RedPacketTestBase {

    @Test
    public void friendsBoard() {
        login("13816000010");
        String sender = friend();
        String nid = send(sender);
        for (int i = 0; i < 10; i++) {
            String friend = friend();
            if (i < 5) grab(friend, nid); // five friends get a share, the others nothing
        }
        Activity board = board();

        // The top three in the header, by amount, then ranked rows from 4.
        BigDecimal first = amount(board, R.id.tv_amount_1), second = amount(board, R.id.tv_amount_2), third = amount(board, R.id.tv_amount_3);
        assertTrue(first.compareTo(second) >= 0 && second.compareTo(third) >= 0 && third.signum() > 0);
        assertTrue(((TextView) board.findViewById(R.id.tv_nickname_1)).getText().toString().startsWith("用户"));
        Set<List<String>> rows = new LinkedHashSet<>(rows(board));
        assertEquals("4", rows.iterator().next().get(0));
        assertTrue(third.compareTo(new BigDecimal(rows.iterator().next().get(2).replace(" 元", ""))) >= 0);

        // Scrolling to the end brings the next page's rows at once (12 members: ranks 11 and 12).
        drag(list(board), -600);
        rows.addAll(rows(board));
        List<String> ranks = new ArrayList<>();
        for (List<String> row : rows) ranks.add(row.get(0));
        assertEquals(Arrays.asList("4", "5", "6", "7", "8", "9", "10", "11", "12"), ranks);
        assertEquals(Arrays.asList("12", "我", "0 元"), rows(board).get(rows(board).size() - 1));
        assertNull(toast());
        // Once more at the end: an empty page, so all are shown.
        drag(list(board), -600);
        assertEquals("好友已全部显示", toast());

        // After a grab of my own, pulling down refreshes the board: I move up with my share.
        grab(token(), send(sender));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) board.findViewById(R.id.swipe_refresh);
        for (int i = 0; i < 4 && !swipe.isRefreshing(); i++) drag(swipe, 600);
        // Robolectric runs view animations without drawing, so the spinner, once in place, never
        // gets the end-of-animation call on which the layout calls the board: give it as a draw would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
        settle();
        assertFalse(swipe.isRefreshing());
        // I may now be in the header or a row: the text after my name is my amount.
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            seen.addAll(texts(list(board)));
            drag(list(board), -300);
        }
        int me = seen.indexOf("我");
        assertTrue(me >= 0 && !"0 元".equals(seen.get(me + 1)));
    }

    @Test
    public void openedFromTheMineTab() {
        // The 我的 tab's live counter never ends: frames come as the clock runs, not all at once.
        ShadowChoreographer.setPaused(true);
        login("13816000012");
        friend();
        HomeActivity home = home();
        click(home.findViewById(R.id.wode));
        click(home.findViewById(R.id.toRedPacket));
        Activity board = follow(home);
        assertTrue(board instanceof ShakeRedPacketActivity);
        assertEquals(Arrays.asList("0 元", "0 元"), Arrays.asList(((TextView) board.findViewById(R.id.tv_amount_1)).getText().toString(),
                ((TextView) board.findViewById(R.id.tv_amount_2)).getText().toString()));
    }

    @Test
    public void shakeOnHomeOpensTheBoard() {
        login("13816000011");
        HomeActivity home = home();
        shake(15);
        assertNull("too weak for a shake", shadowOf(home).getNextStartedActivity());
        shake(20);
        shake(20);
        Activity board = follow(home);
        assertTrue(board instanceof ShakeRedPacketActivity);
        assertNull("one board for shakes within 800 ms", shadowOf(home).getNextStartedActivity());
        assertEquals(300, vibrated(home));
        assertTrue(texts(board.getWindow().getDecorView()).containsAll(Arrays.asList("我", "0 元", "邀请好友一起抢红包")));
    }

    @Test
    public void shakeWhileLoggedOutDoesNothing() {
        HomeActivity home = home();
        shake(20);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, vibrated(home));
    }

    private static BigDecimal amount(Activity board, int id) {
        return new BigDecimal(((TextView) board.findViewById(id)).getText().toString().replace(" 元", ""));
    }

    private static ListView list(Activity board) {
        return (ListView) ((ViewGroup) board.findViewById(R.id.listview_plan_all)).getChildAt(1);
    }

    /** The ranked rows on screen: rank, name, amount. */
    private static List<List<String>> rows(Activity board) {
        List<List<String>> rows = new ArrayList<>();
        ListView list = list(board);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_no) != null) rows.add(texts(row));
        }
        return rows;
    }
}
