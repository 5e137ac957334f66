/*
 * Opens a web page through a link carrying _share_=yes, taps its share button and tries both
 * WeChat targets. With no WeChat installed, each target shows the same toast and closes the popup.
 * share returns the application's latest popup after checking that it is showing.
 */
package com.dalrotix.and.view;

import static com.dalrotix.and.ui.WebViewPageTest.link;
import static com.dalrotix.and.ui.WebViewPageTest.openPage;
import static com.dalrotix.and.ui.WebViewPageTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.WebViewPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A page offering _share_=yes is shared to WeChat through its SDK. */
public class WeChatShareTest extends CardUserTest {

    private static PopupWindow share(WebViewPageActivity page) {
        click(page.findViewById(R.id.nav_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void shareToWeChat() {
        WebViewPageActivity page = openPage("13818000020");
        link(web(page), server.url() + "/page/invite?_share_=yes", "邀请好友");
        // No WeChat on this device: the SDK says so and the app tells the user.
        PopupWindow popup = share(page);
        click(popup.getContentView(), "分享给微信好友");
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(popup.isShowing());
        // The first attempt closed the popup, so it is opened again to try sharing to Moments.
        popup = share(page);
        click(popup.getContentView(), "分享到朋友圈");
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(popup.isShowing());
    }
}
