/*
 * Drives the shake board's friend red packets against the backend: a friend of the logged-in user
 * sends a packet, and the user taps its board icon, opens it and lands on the server's
 * /redpack/<nid> page. The second test has three more friends grab first. Strangers then empty the
 * packet between opening and tapping, so the user gets the too-late page. image reads which mipmap
 * a board icon was made from, and row finds a board row by its rank text.
 */
package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotix.and.R;

import java.util.Arrays;

import org.junit.Test;

/** Grab a friend's red packet from the board. */
public class GrabFriendRedPacketTest extends RedPacketTestBase {

    @Test
    public void grabAFriendsRedPacket() {
        login("13816000040");
        // friend() befriends the logged-in user, so it has to come after login; the returned nid
        // builds the expected result URL.
        String nid = send(friend());
        Activity board = board();
        String friend = ((TextView) board.findViewById(R.id.tv_nickname_1)).getText().toString();
        ImageView icon = (ImageView) board.findViewById(R.id.iv_hb_status_1);
        assertEquals(R.mipmap.hb_icon_qhb_1, image(icon));

        click(icon);
        Activity open = follow(board);
        assertEquals(Arrays.asList(friend, "给你发了一个红包"), texts(open.getWindow().getDecorView()));
        click(open.findViewById(R.id.iv_open));
        // Gives the grab call time to return and start the result page before that page is read.
        settle(1000);
        assertEquals(server.url() + "/redpack/" + nid, shadowOf(open).getNextStartedActivity().getStringExtra("url"));

        // Back on the board the icon is grey, and leads to who got what.
        assertEquals(R.mipmap.hb_icon_qhb_hui, image(icon));
        // A second tap skips the open page and starts the result page straight from the board.
        click(icon);
        assertEquals(server.url() + "/redpack/" + nid, shadowOf(board).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tooLateForAFriendsRedPacket() {
        login("13816000041");
        String sender = friend();
        String nid = send(sender);
        for (int i = 0; i < 3; i++) grab(friend(), nid); // three friends rank above the sender
        Activity board = board();
        View row = row(board, "4");
        assertEquals(R.mipmap.hb_icon_qhb, image(row.findViewById(R.id.iv_status)));

        click(row.findViewById(R.id.iv_status));
        Activity open = follow(board);
        empty(nid); // the last shares go before my tap
        click(open.findViewById(R.id.iv_open));
        settle(1000);
        assertTrue(texts(open.getWindow().getDecorView()).containsAll(Arrays.asList("手慢了，红包被抢光了", "查看领取详情")));

        // The row is grey now; it opens the packet as gone, with the way to who got what.
        row = row(board, "4");
        assertEquals(R.mipmap.hb_icon_qhb_hui_1, image(row.findViewById(R.id.iv_status)));
        click(row.findViewById(R.id.iv_status));
        Activity gone = follow(board);
        assertTrue(texts(gone.getWindow().getDecorView()).containsAll(Arrays.asList("手慢了，红包被抢光了", "查看领取详情")));
        click(gone.getWindow().getDecorView(), "查看领取详情");
        assertEquals(server.url() + "/redpack/" + nid, shadowOf(gone).getNextStartedActivity().getStringExtra("url"));
    }

    private static int image(View icon) {
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    private static View row(Activity board, String rank) {
        // Rows sit in the second child of listview_plan_all. Rows without tv_no are skipped, the
        // first matching rank wins, and no match fails the test.
        ViewGroup list = (ViewGroup) ((ViewGroup) board.findViewById(R.id.listview_plan_all)).getChildAt(1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = (TextView) list.getChildAt(i).findViewById(R.id.tv_no);
            if (no != null && rank.contentEquals(no.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + rank);
    }
}
