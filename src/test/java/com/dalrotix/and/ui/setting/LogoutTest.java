/*
 * Logs a user in, opens Settings from the avatar on the wode tab, confirms 退出登录 in its dialog and
 * checks the logged-out state everywhere: the toast, the finished settings screen, a login user
 * without a token, and the entries on both home tabs.
 */
package com.dalrotix.and.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Log out from Settings. */
public class LogoutTest extends AppTest {

    @Test
    public void logOutFromSettings() {
        // The 我的 tab's live assets counter never ends: frames must wait for the clock, not push it on.
        ShadowChoreographer.setPaused(true);
        // login() comes before firstStart() so that the home screen opens already logged in.
        login("13811000020");
        HomeActivity home = firstStart();
        View root = home.getWindow().getDecorView();
        click(home.findViewById(R.id.wode));
        click(home.findViewById(R.id.iv_avatar_login));
        Activity settings = follow(home);
        click(settings.getWindow().getDecorView(), "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("退出登录")); // its title
        click(dialog.getWindow().getDecorView(), "确定");

        assertEquals("您已退出登录", toast());
        assertTrue(settings.isFinishing());
        assertNull(App.getInstance().getLoginUser().token);
        // The home screen, still open behind settings, is back to its logged-out entries, both on
        // the current tab and on the licai tab.
        assertTrue(texts(root).contains("登录 / 注册"));
        click(home.findViewById(R.id.licai));
        assertTrue(texts(root).contains("注册 / 登录"));
    }
}
