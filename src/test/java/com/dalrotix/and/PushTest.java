/*
 * Checks that opening a push notification of type link lands on the in-app web page, with the
 * message's name as the title and its target loaded. The app is started once first so the
 * first-run guide is out of the way. The notification then starts the main screen, which moves on
 * to home after its 2500 ms splash. Home's started intents are drained until the web page's
 * appears, because another screen opens from home as well.
 */
package com.dalrotix.and;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalrotix.and.ui.MainActivity;
import com.dalrotix.and.ui.WebViewPageActivity;

import org.junit.Test;

public class PushTest extends AppTest {

    @Test
    public void openPushMessage() {
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN)); // first run: the guide
        JPushInterface.openNotification(App.getInstance(), "{\"type\":\"link\",\"name\":\"新活动\",\"target\":\"" + server.url() + "/page/push\"}");
        settle();
        Activity main = start(shadowOf(App.getInstance()).getNextStartedActivity());
        settle(2500);
        Activity home = follow(main);
        Intent next;
        do { // the red-packet intro opens on top of the page
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(WebViewPageActivity.class.getName()));
        Activity page = start(next);
        assertEquals("新活动", ((TextView) page.findViewById(R.id.nav_title)).getText().toString());
        assertEquals(server.url() + "/page/push", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
