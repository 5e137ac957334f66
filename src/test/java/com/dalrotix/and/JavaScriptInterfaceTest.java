/*
 * Drives the in-app web page's JavaScript bridge straight from Java and checks what the page is
 * told in reply, or which screen opens. Each test opens the page through WebViewPageTest.openPage,
 * fetches the bridge object registered on its WebView, and calls a bridge method with a JSON
 * argument. A reply shows up as the last URL the WebView was asked to load: a javascript: URL that
 * calls the function named by the argument's cb field. answer settles queued work before it reads,
 * so a reply posted for later has been loaded.
 */
package com.dalrotix.and;

import static com.dalrotix.and.ui.WebViewPageTest.openPage;
import static com.dalrotix.and.ui.WebViewPageTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.extraInterest.ExtraInterestActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 44-46: a web page talks to the app through the bridge _XB. */
public class JavaScriptInterfaceTest extends CardUserTest {

    static JavaScriptInterface bridge(Activity page) {
        // Looks the interface up under the name "_XB" on the shadow WebView; the cast fails if
        // some other type is registered under that name.
        return (JavaScriptInterface) shadowOf(web(page)).getJavascriptInterface("_XB");
    }

    /** What the page was last asked to run after the bridge answered. */
    static String answer(Activity page) {
        // Reading the URL without settling first could return the previous load rather than the
        // reply.
        settle();
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    static PopupWindow popup() {
        // Returns the most recent popup of the whole application, or null before any has been
        // shown; shareThePage relies on that null before share is called.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void readLoginState() {
        Activity page = openPage(firstStart());
        // While logged out, hasLogin answers false and getToken passes JavaScript null.
        bridge(page).hasLogin("{\"cb\":\"onState\"}");
        assertEquals("javascript:onState(false)", answer(page));
        bridge(page).getToken("{\"cb\":\"onToken\"}");
        assertEquals("javascript:onToken(null)", answer(page));

        // The same open page answers differently after this login, so the bridge reads the current
        // login state on each call, not the state when the page opened.
        String token = login("13818000010").token; // as the login page that toLogin opens does
        bridge(page).hasLogin("{\"cb\":\"onState\"}");
        assertEquals("javascript:onState(true)", answer(page));
        bridge(page).getToken("{\"cb\":\"onToken\"}");
        // The token arrives as a quoted JSON string, so a token abc gives
        // javascript:onToken("abc").
        assertEquals("javascript:onToken(\"" + token + "\")", answer(page));
        bridge(page).getUserInfo("{\"cb\":\"onUser\"}");
        String user = answer(page);
        // Only the call prefix and the phone field are checked, so other user fields may change
        // freely.
        assertTrue(user, user.startsWith("javascript:onUser({") && user.contains("\"phone\":\"13818000010\""));
    }

    @Test
    public void navigate() {
        bindCard("13818000011", "6225880000000011");
        Activity home = home("13818000011");
        WebViewPageActivity page = openPage(home);
        // With a card bound, toRecharge opens the transfer-in screen, tagged with "网页" as its
        // origin.
        bridge(page).toRecharge("{}");
        settle();
        Activity in = follow(page);
        assertEquals("网页", in.getIntent().getStringExtra("from"));
        click(in.findViewById(R.id.edit_trans_in_money));
        type(in, "300");
        click(in.getWindow().getDecorView(), "确认转入");
        type(in, PWD);
        type(in, server.lastSms("13818000011"));
        // Gives the transfer 3000 ms to finish before its result text is read.
        settle(3000);
        assertEquals("成功转入300元", text(in, R.id.tv_a));
        // Exactly one reload follows the successful transfer.
        assertEquals(1, shadowOf(web(page)).getReloadInvocations()); // the page shows the new balance

        bridge(page).toBindCard("{}");
        assertEquals("TYPE_BIND_CARD", shadowOf(page).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));
        bridge(page).toLogin("{\"cb\":\"onLogin\"}"); // already logged in: nothing to do
        // getNextStartedActivity removes each intent it returns, so null here means toLogin
        // started nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge(page).toIncPlan("{}");
        assertEquals(ExtraInterestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // toIncPlan finishes the web page after starting its screen, so a fresh page is opened
        // from home before toRedpack is tried.
        assertTrue(page.isFinishing());

        page = openPage(home);
        bridge(page).toRedpack("{}");
        assertEquals(ShakeRedPacketActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void loggedOutRechargeOpensLogin() {
        Activity page = openPage(firstStart());
        // Logged out, the same call opens the login flow instead and carries the same origin.
        bridge(page).toRecharge("{}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("TYPE_REG_LOGIN", login.getStringExtra("VP_ACT_TYPE"));
        assertEquals("网页", login.getStringExtra("from"));
    }

    @Test
    public void shareThePage() throws InterruptedException {
        WebViewPageActivity page = openPage("13818000012");
        // shareConfig only records what to share; no popup appears.
        bridge(page).shareConfig("{\"title\":\"新手体验金\",\"desc\":\"送你体验金\"}");
        settle();
        assertNull(popup());

        bridge(page).share("{\"title\":\"新手体验金\",\"desc\":\"送你体验金\",\"image\":\"" + server.url()
                + "/img/boot1.png\",\"cb\":\"onShare\"}");
        // share calls onShare with no arguments at once, while the popup waits for the image to
        // load.
        assertEquals("javascript:onShare()", answer(page));
        await(100, () -> popup() != null); // Glide fetches the picture on its own threads
        assertTrue(popup().isShowing());
        assertTrue(texts(popup().getContentView()).containsAll(java.util.Arrays.asList("分享给微信好友", "分享到朋友圈", "取消")));
        // Tapping "取消" dismisses the popup.
        click(popup().getContentView(), "取消");
        assertFalse(popup().isShowing());
    }
}
