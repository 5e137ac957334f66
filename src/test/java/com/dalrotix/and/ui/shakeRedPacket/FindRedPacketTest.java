/*
 * Tests searching for a random red packet from the board. A packet is first sent by a stranger, or
 * every packet is emptied. The search screen is opened from 抢红包, and two seconds later it shows
 * either the packet it found or the hidden message. Opening a found packet waits a second, then
 * either starts that packet's page and closes, or, if the packet was emptied in the meantime,
 * shows the too-late message with a details link. Searching again right after a failed search
 * shows a countdown, and the screen then closes by itself.
 */
package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrotix.and.R;

import java.util.Arrays;

import org.junit.Test;

/** Search for a random red packet and open it. */
public class FindRedPacketTest extends RedPacketTestBase {

    @Test
    public void findAndGrabARedPacket() {
        login("13816000020");
        String nid = send(stranger());
        Activity open = search(board());
        assertEquals(Arrays.asList("正在搜寻附近的红包..."), texts(open.getWindow().getDecorView()));
        settle(2000);
        // vibrated() reports 300 once a packet has been found.
        assertEquals(300, vibrated(open));
        assertTrue(texts(open.getWindow().getDecorView()).containsAll(Arrays.asList("给你发了一个红包")));
        assertTrue(nickname(open).startsWith("用户"));

        click(open.findViewById(R.id.iv_open));
        settle(1000);
        Intent page = shadowOf(open).getNextStartedActivity();
        // The page started is the packet's own, addressed by the nid that send() returned.
        assertEquals(server.url() + "/redpack/" + nid, page.getStringExtra("url"));
        assertTrue(open.isFinishing());
    }

    @Test
    public void tooLateForAFoundPacket() {
        login("13816000021");
        String nid = send(stranger());
        Activity open = search(board());
        settle(2000);
        // Emptying the packet after it was found but before it is opened makes the open fail.
        empty(nid);
        click(open.findViewById(R.id.iv_open));
        settle(1000);
        View root = open.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("手慢了，红包被抢光了", "查看领取详情")));
        // Once the packet is gone the open button is hidden, leaving only the details link.
        assertFalse(open.findViewById(R.id.iv_open).getVisibility() == View.VISIBLE);
        click(root, "查看领取详情");
        assertEquals(server.url() + "/redpack/" + nid, shadowOf(open).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void hiddenThenWait() {
        login("13816000022");
        emptyAll();
        Activity board = board();
        Activity open = search(board);
        settle(2000);
        assertEquals(Arrays.asList("红包君藏起来了..\n加好友可以抢到更多红包哦"), texts(open.getWindow().getDecorView()));
        click(open.findViewById(R.id.iv_close));
        assertTrue(open.isFinishing());

        // Searching again so soon: a countdown to the next search, then the screen closes.
        open = search(board);
        String tip = ((TextView) open.findViewById(R.id.tv_search_tip)).getText().toString();
        // The pattern accepts 0:20 to 0:39 before 后再抢红包, so the countdown has started but not yet
        // run below twenty seconds.
        assertTrue(tip, tip.matches("0:[23]\\d后再抢红包"));
        settle(31000);
        assertTrue(open.isFinishing());
    }

    private static Activity search(Activity board) {
        click(board.getWindow().getDecorView(), "抢红包");
        return follow(board);
    }

    private static String nickname(Activity open) {
        return ((TextView) open.findViewById(R.id.tv_nickname)).getText().toString();
    }
}
