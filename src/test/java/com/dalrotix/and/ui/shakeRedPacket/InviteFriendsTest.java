package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.data.RedPackCheckPhones;
import com.dalrotix.and.http.HttpMethods;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Invite friends by sharing the red-packet page to WeChat. */
public class InviteFriendsTest extends RedPacketTestBase {

    @Test
    public void inviteFriends() throws InterruptedException {
        login("13816000050");
        // The contact check tells registered phones from the others.
        server.createUser("13816000051");
        List<RedPackCheckPhones.Phone> phones = AppTest.<RedPackCheckPhones>call(s -> HttpMethods.getInstance().redpackCheckPhones(s, "1.0", token(), "13816000051,13816009999")).list;
        assertEquals(Arrays.asList("13816000051", true, "用户0051"), Arrays.asList(phones.get(0).phone, phones.get(0).isRegister, phones.get(0).nickname));
        assertEquals(Arrays.asList("13816009999", false), Arrays.asList(phones.get(1).phone, phones.get(1).isRegister));
        Activity board = board();
        click(board.findViewById(R.id.rl_addFriend)); // shown while I have no friends
        PopupWindow share = ReflectionHelpers.getField(board, "shareDialog");
        await(100, share::isShowing); // Glide fetches the picture on its own threads
        View popup = share.getContentView();
        assertEquals(Arrays.asList("分享给微信好友", "分享到朋友圈", "取消"), texts(popup));
        // What it shares: the server's invitation.
        assertEquals("一起来抢红包", ReflectionHelpers.getField(share, "title"));
        assertTrue(ReflectionHelpers.<String>getField(share, "url").startsWith(server.url() + "/page/share/"));
        // No WeChat on this phone: the SDK says so, and the app tells the user.
        click(popup, "分享给微信好友");
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(share.isShowing());
    }
}
