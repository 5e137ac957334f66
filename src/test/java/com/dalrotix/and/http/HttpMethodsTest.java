/*
 * Exercises HttpMethods against the backend server from a launched home screen, reading what each
 * call delivers through Result, a ProgressSubscriber that records the values and the error. Server
 * switches turn on tampered replies, expired tickets, an upgrade notice and an expired token. Each
 * case checks which ResultException subclass arrives, or, for the token, that the app logs the
 * user out. Every switch is turned back once the call it targets has settled.
 */
package com.dalrotix.and.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.dalrotix.and.App;
import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.R;
import com.dalrotix.and.data.CheckPhone;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.http.subscribers.ProgressSubscriber;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The HTTP base against the backend: signatures both ways, the error codes, token expiry. */
public class HttpMethodsTest extends CardUserTest {

    /** Records what a call delivers, through the app's ProgressSubscriber. */
    static class Result<T> extends ProgressSubscriber<T> {
        /**
         * Holds the onNext values in order; a successful call here gives one, read as
         * values.get(0).
         */
        final List<T> values = new ArrayList<>();
        Throwable error;

        Result() {
            super(false);
        }

        @Override
        public void onNext(T t) {
            values.add(t);
        }

        @Override
        public void onError(Throwable e) {
            // super.onError runs first so the app's own handling still happens, such as the toast
            // checked in the upgrade case; error keeps the latest failure.
            super.onError(e);
            error = e;
        }
    }

    @Test
    public void signedRequestAndReplyRoundTrip() {
        launch(HomeActivity.class);
        Result<CheckPhone> reply = new Result<>();
        HttpMethods.getInstance().checkPhone(reply, "13811000010");
        settle();
        assertNull(reply.error);
        // A reply whose signature checks out reaches onNext with mark 0 and a non-empty vticket.
        assertEquals(0, reply.values.get(0).mark);
        assertTrue(reply.values.get(0).vticket.length() > 0);
    }

    @Test
    public void replyWithBadSignatureIsNotUsed() {
        launch(HomeActivity.class);
        // With replies tampered, the reply check fails: the call ends in IllegalStateException and
        // no value reaches onNext.
        server.setTamperReplies(true);
        Result<CheckPhone> reply = new Result<>();
        HttpMethods.getInstance().checkPhone(reply, "13811000011");
        settle();
        // Switched back right after settling so that later tests get normal replies.
        server.setTamperReplies(false);
        assertTrue(reply.error instanceof IllegalStateException);
        assertTrue(reply.values.isEmpty());
    }

    @Test
    public void errorCodesBecomeTheirOwnExceptions() {
        launch(HomeActivity.class);
        HttpMethods http = HttpMethods.getInstance();
        Result<CheckPhone> phone = new Result<>();
        http.checkPhone(phone, "13811000012");
        settle();
        // The vticket from checkPhone is the ticket used by the later code and login calls.
        String vticket = phone.values.get(0).vticket;

        Result<String> code = new Result<>();
        http.sendValidCode(code, vticket, "REGISTER");
        settle();
        Result<Object> wrongCode = new Result<>();
        // "x" as the code makes login fail with CaptchaErrorException.
        http.login(wrongCode, vticket, "x", "device", "", "android");
        settle();
        assertTrue(wrongCode.error instanceof ResultException.CaptchaErrorException);

        // Once tickets expire, reusing the same vticket gives TicketTimeoutException.
        server.expireTickets();
        Result<String> late = new Result<>();
        http.sendValidCode(late, vticket, "REGISTER");
        settle();
        assertTrue(late.error instanceof ResultException.TicketTimeoutException);

        bindCard("13811000012", "6225880000000012");
        String token = server.createUser("13811000012");
        Result<QueryCard> card = new Result<>();
        http.queryCard(card, token);
        settle();
        Result<Object> wrongPwd = new Result<>();
        // The card id comes from queryCard; "000000" as the pay password gives
        // PayPwdErrorException.
        http.rechargeSign(wrongPwd, token, card.values.get(0).id, "100", "000000", "device");
        settle();
        assertTrue(wrongPwd.error instanceof ResultException.PayPwdErrorException);

        server.setUpgrade("系统升级中，请稍后再试");
        Result<Object> upgrade = new Result<>();
        http.userInfo(upgrade, token);
        settle();
        server.setUpgrade(null);
        assertTrue(upgrade.error instanceof ResultException.SystemUpgradeException);
        // The upgrade message also reaches the user as a toast.
        assertEquals("系统升级中，请稍后再试", toast());
    }

    @Test
    public void forcedLogoutWhenTheTokenExpires() {
        String token = login("13811000013").token;
        HomeActivity home = firstStart();
        View root = home.getWindow().getDecorView();
        // A cookie is set so the logout can be seen to clear it.
        CookieManager.getInstance().setCookie(server.url(), "session=1");
        server.expireToken(token);

        click(home.findViewById(R.id.wode)); // the tab asks for the assets with the token
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_REG_LOGIN", next.getStringExtra("VP_ACT_TYPE"));
        // The expired token sends the user to login with "登录状态过期" as the origin; the stored token
        // and the server's cookies are cleared, and the tab shows its logged-out entry.
        assertEquals("登录状态过期", next.getStringExtra("from"));
        assertNull(App.getInstance().getLoginUser().token);
        assertNull(CookieManager.getInstance().getCookie(server.url()));
        assertTrue(texts(root).contains("登录 / 注册"));
        // The finance tab shows its logged-out entry as well.
        click(home.findViewById(R.id.licai));
        assertTrue(texts(root).contains("注册 / 登录"));
    }
}
