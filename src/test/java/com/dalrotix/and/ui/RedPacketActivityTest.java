/*
 * Checks the new-user red packet that home opens on a first start. Tapping the packet runs an
 * animation, and about 2 s later its container is hidden. Each way out finishes the screen, and
 * only "我已注册" stores red_packet as true. "立即领取" also opens login with "拆红包" as the origin.
 */
package com.dalrotix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;
import com.renterio.library.utils.core.PreferencesUtils;

import org.junit.Test;

public class RedPacketActivityTest extends AppTest {

    private static RedPacketActivity openPacket() {
        // On a first start, home's first started activity is taken to be the packet.
        return (RedPacketActivity) follow(launch(HomeActivity.class));
    }

    @Test
    public void newUserRedPacket() {
        RedPacketActivity packet = openPacket();
        View image = packet.findViewById(R.id.open_packet);
        click(image);
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        assertEquals(View.VISIBLE, ((View) image.getParent()).getVisibility());
        // 2000 ms lets the animation run out so that its container is hidden.
        settle(2000);
        assertEquals(View.GONE, ((View) image.getParent()).getVisibility());

        click(packet.getWindow().getDecorView(), "立即领取");
        Intent login = shadowOf(packet).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("TYPE_REG_LOGIN", login.getStringExtra("VP_ACT_TYPE"));
        assertEquals("拆红包", login.getStringExtra("from"));
        assertTrue(packet.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(packet, "red_packet", false));
    }

    @Test
    public void registeredOrClosed() {
        RedPacketActivity packet = openPacket();
        click(packet.findViewById(R.id.left));
        assertTrue(packet.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(packet, "red_packet", false));

        // Launched directly because the first packet has already finished.
        packet = launch(RedPacketActivity.class); // as the finance tab opens it on the next start
        click(packet.getWindow().getDecorView(), "我已注册");
        assertTrue(packet.isFinishing());
        assertTrue(PreferencesUtils.getBoolean(packet, "red_packet", false));
    }
}
