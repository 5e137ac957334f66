/*
 * Drives the app through its start, a web page opened from home and the 我的 tab, and checks the
 * order of page starts, page ends and named events that land in TCAgent.RECORDS.
 */
package com.dalrotix.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;

import com.dalrotix.and.ui.WebViewPageActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

/** Screens and named events reach the analytics SDK. */
public class AnalyticsTest extends CardUserTest {

    @Test
    public void analytics() {
        // Startup records init before any screen.
        assertTrue(TCAgent.RECORDS.contains("init"));
        Activity home = home("13818000030");
        assertTrue(TCAgent.RECORDS.containsAll(Arrays.asList("onPageStart MainActivity", "onPageStart GuideActivity",
                "onPageStart home.HomeActivity", "onPageStart home.FinanceFragment")));

        // Home's 新手任务 opens a web page, and back returns, with the system pausing and resuming screens.
        TCAgent.RECORDS.clear();
        // Home is paused and resumed by hand, so its page ends and starts fall around the web
        // page's records in the asserted order.
        Instrumentation system = ShadowInstrumentation.getInstrumentation();
        click(home.getWindow().getDecorView(), "新手任务");
        system.callActivityOnPause(home);
        // The web page is built from the intent that home asked for, as Android would start it.
        ActivityController<WebViewPageActivity> page = Robolectric.buildActivity(WebViewPageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        click(page.get().findViewById(R.id.nav_back));
        // Pausing before home resumes puts onPageEnd WebViewPageActivity ahead of home's new
        // starts; the stop and destroy after it add nothing to the list.
        page.pause();
        system.callActivityOnResume(home);
        settle();
        page.stop().destroy();
        assertEquals(Arrays.asList("onEvent 首页（注册后） 新手任务", "onPageEnd home.FinanceFragment",
                "onPageEnd home.HomeActivity", "onPageStart WebViewPageActivity", "onPageEnd WebViewPageActivity",
                "onPageStart home.HomeActivity", "onPageStart home.FinanceFragment"), TCAgent.RECORDS);

        TCAgent.RECORDS.clear();
        // Switching to 我的 only starts its fragment's page; the avatar tap adds the 设置 event.
        click(home.findViewById(R.id.wode));
        click(home.findViewById(R.id.iv_avatar_login));
        assertEquals(Arrays.asList("onPageStart home.PersonalCenterFragment", "onEvent 我的（登录后） 设置"), TCAgent.RECORDS);
    }
}
