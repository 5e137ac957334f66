/*
 * Sends a red packet from the shake board's 发红包 button: the open page shows a sending tip and then
 * the user's own packet, whose open button leads to a /redpack/ page. In the limit test, two
 * packets go through the backend before the board opens and a third goes while the send page is
 * up. The page's own send then fails, and the board refuses with a toast and starts nothing.
 */
package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrotix.and.R;

import java.util.Arrays;

import org.junit.Test;

/** Send a red packet. */
public class SendRedPacketTest extends RedPacketTestBase {

    @Test
    public void sendARedPacket() {
        String me = login("13816000030").nickname;
        Activity board = board();
        click(board.getWindow().getDecorView(), "发红包");
        Activity open = follow(board);
        assertEquals(Arrays.asList("发红包"), texts(open.getWindow().getDecorView()));

        settle(600);
        open.findViewById(R.id.rl_btn).performClick();
        assertEquals("正在努力发红包中...", tip(open));
        // Long enough for the send call to finish and for the packet to replace the tip.
        settle(2000);
        // The tip is gone; my packet waits to be opened.
        assertEquals(Arrays.asList(me, "给你发了一个红包"), texts(open.getWindow().getDecorView()));
        click(open.findViewById(R.id.iv_open));
        settle(1000);
        assertTrue(shadowOf(open).getNextStartedActivity().getStringExtra("url").startsWith(server.url() + "/redpack/"));
    }

    @Test
    public void sendLimit() {
        login("13816000031");
        send(token());
        send(token());
        Activity board = board();
        click(board.getWindow().getDecorView(), "发红包");
        Activity open = follow(board);
        send(token()); // the day's third packet, sent from elsewhere meanwhile
        click(open.findViewById(R.id.rl_btn));
        // The refused send shows the general network tip, not the daily-limit text.
        assertEquals("网络异常，请重试...", tip(open));

        click(board.getWindow().getDecorView(), "发红包");
        assertEquals("今天的红包已经发完了，明天再来吧", toast());
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    private static String tip(Activity open) {
        return ((TextView) open.findViewById(R.id.tv_send_tip)).getText().toString();
    }
}
