/*
 * Robolectric tests of the popup ad dialog on the home screen. homeAfterIntro opens home, closes
 * the red-packet intro through its registered button and starts the app again through
 * MainActivity, since the popup is first checked for only after that. The popup helper finds the
 * shown dialog that holds an ad pager. One test follows the ad's picture to its web page; the
 * other closes the popup on each start until it stops showing.
 */
package com.dalrotix.and.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.LaunchTest;
import com.dalrotix.and.ui.MainActivity;
import com.dalrotix.and.ui.RedPacketActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PopupAdTest extends AppTest {

    /** Home after the red-packet intro was closed with "已注册", which lets the popups show. */
    private static HomeActivity homeAfterIntro() {
        HomeActivity home = LaunchTest.openHome();
        Activity intro = follow(home);
        assertEquals(RedPacketActivity.class, intro.getClass());
        // While the intro is up, no popup is on screen.
        assertNull(popup());
        click(intro.findViewById(R.id.registered));
        return relaunch();
    }

    /** The popup ad dialog on screen, if any. */
    private static Dialog popup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.view_pager) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static HomeActivity relaunch() {
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // 2.5 s of clock pass after MainActivity is launched before the home screen it started is
        // followed.
        settle(2500);
        return (HomeActivity) follow(main);
    }

    @Test
    public void popupAd() {
        HomeActivity home = homeAfterIntro();
        Dialog popup = popup();
        ViewPager pager = (ViewPager) popup.findViewById(R.id.view_pager);
        // The popup holds a single ad, and its picture must be wider than the close button.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue("the picture is wider than 关闭", pager.getWidth() > popup.findViewById(R.id.tv_finish).getWidth());
        // Tapping the picture closes the dialog and opens a web page titled 活动 that loads the ad's
        // url.
        click(pager.findViewById(R.id.iv_pop));
        assertFalse(popup.isShowing());
        Activity page = follow(home);
        assertEquals("活动", ((TextView) page.findViewById(R.id.nav_title)).getText().toString());
        assertEquals(server.url() + "/page/ad/popup1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void popupShowsAtMostItsViewCount() {
        homeAfterIntro();
        // The popup from homeAfterIntro counts as the first view; each pass closes one and starts
        // the app again, so after three passes three views have been shown and the fourth start
        // shows none.
        for (int i = 0; i < 3; i++) {
            Dialog popup = popup();
            click(popup.findViewById(R.id.tv_finish));
            assertFalse(popup.isShowing());
            relaunch();
        }
        assertNull(popup());
    }
}
