/*
 * Drives registration and login end to end against the test server. Each test starts from the home
 * screen, follows the started activity to the login screen, types a phone number and submits the
 * SMS code the server recorded for that number. enterPhoneAndCode fixes the order of steps
 * (number, 下一步, then code), so the code exists on the server before it is read back. The tests
 * then check the toast, which screens finish, the stored login user, and how the home screen or a
 * web page reacts.
 */
package com.dalrotix.and.ui.regLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.JavaScriptInterface;
import com.dalrotix.and.R;
import com.dalrotix.and.data.User;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.home.HomeActivity;

import org.junit.Test;

/** Register or log in with an SMS code. */
public class RegLoginTest extends AppTest {

    /** Types the phone number on the login screen, asks for the code and types what the server sent. */
    static void enterPhoneAndCode(Activity login, String phone) {
        // The number has to be typed before 下一步 is pressed, because that press is what gets the
        // server to send the code the next line reads.
        type(login, phone);
        click(login.getWindow().getDecorView(), "下一步");
        type(login, server.lastSms(phone));
    }

    @Test
    public void registerOrLogInWithSmsCode() {
        HomeActivity home = firstStart();
        View root = home.getWindow().getDecorView();
        click(root, "注册 / 登录");
        Activity login = follow(home);
        enterPhoneAndCode(login, "13811000001");
        assertEquals("短信验证码已发送", toast());
        click(login.getWindow().getDecorView(), "注册");

        assertEquals("注册成功", toast());
        assertTrue(login.isFinishing());
        User user = App.getInstance().getLoginUser();
        assertEquals("13811000001", user.phone);
        assertTrue(user.token.length() > 0);
        // Once logged in, the home screen no longer offers 注册 / 登录, and after switching to the
        // wode tab its 登录 / 注册 entry is gone as well.
        assertNull(find(root, "注册 / 登录"));
        click(home.findViewById(R.id.wode));
        assertNull(find(root, "登录 / 注册"));
    }

    @Test
    public void wrongPhoneAndWrongCodeAreRefused() {
        HomeActivity home = firstStart();
        click(home.getWindow().getDecorView(), "注册 / 登录");
        Activity login = follow(home);
        View root = login.getWindow().getDecorView();
        type(login, "12345678901");
        click(root, "下一步");
        assertTrue(texts(root).contains("请输入正确的手机号")); // zz_sjh's desc

        // Eleven presses of 删除 clear the eleven-digit number typed above, so the next number
        // starts from an empty field.
        for (int i = 0; i < 11; i++) {
            click(root, "删除");
        }
        enterPhoneAndCode(login, "13811000002");
        String code = server.lastSms("13811000002");
        click(root, "删除");
        // Replaces the sixth digit with the next digit modulo 10, so the code sent is always
        // wrong: a code ending in 7 is sent ending in 8, and one ending in 9 is sent ending in 0.
        type(login, String.valueOf((code.charAt(5) - '0' + 1) % 10));
        click(root, "注册");
        assertTrue(texts(root).contains("验证码错误，请重新输入"));
        assertFalse(texts(root).contains(code.substring(0, 5))); // emptied for a new try
        assertFalse(login.isFinishing());
        // The login user still exists but has no token, so the refused code stored nothing.
        assertNull(App.getInstance().getLoginUser().token);
    }

    @Test
    public void projectDetailClosesForANewUser() {
        HomeActivity home = firstStart();
        click((View) home.findViewById(R.id.week_yield).getParent()); // the project area
        Activity detail = follow(home);
        click(detail.getWindow().getDecorView(), "立即投注");
        Activity login = follow(detail);
        enterPhoneAndCode(login, "13811000006");
        click(login.getWindow().getDecorView(), "注册");
        // After a new user registers from the detail screen's 立即投注, the detail screen that opened
        // the login screen finishes too.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webPageHearsTheLogin() {
        // The user exists before the flow starts, so the same SMS steps end with 登录 rather than
        // 注册.
        server.createUser("13811000005");
        HomeActivity home = firstStart();
        click(home.getWindow().getDecorView(), "新手任务");
        WebViewPageActivity web = (WebViewPageActivity) follow(home);
        WebView webView = (WebView) web.findViewById(R.id.webview);
        ((JavaScriptInterface) shadowOf(webView).getJavascriptInterface("_XB")).toLogin("{\"cb\":\"onLogin\"}");
        // Settling lets the login start requested through the JavaScript bridge take place before
        // it is followed.
        settle();
        Activity login = follow(web);
        enterPhoneAndCode(login, "13811000005");
        click(login.getWindow().getDecorView(), "登录");
        assertEquals("登录成功", toast());
        // The callback name passed as cb in the JSON comes back as the page call: onLogin becomes
        // javascript:onLogin(true) after a successful login.
        assertEquals("javascript:onLogin(true)", shadowOf(webView).getLastLoadedUrl());
    }
}
