/*
 * Tests WebViewPageActivity, the in-app web page, and provides helpers that other tests use:
 * openPage opens it through home's "新手任务", and web finds its WebView. loaded and link play a page
 * load through the shadow WebView's clients, because Robolectric fetches nothing itself. The tests
 * cover the title coming from the page and URL flags (_share_, _link_, _fullscreen_) that change
 * the title bar. They also cover the Token header and the JS interface, which only the app's own
 * host gets, going back through history, tel: and .apk links, the error view and a title that
 * fades in.
 */
package com.dalrotix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrotix.and.App;
import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.JavaScriptInterface;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page container. */
public class WebViewPageTest extends CardUserTest {

    /** Starts the app for the user and opens the page of home's 新手任务 (体验金). */
    public static WebViewPageActivity openPage(String phone) {
        return openPage(home(phone));
    }

    public static WebViewPageActivity openPage(Activity home) {
        click(home.getWindow().getDecorView(), "新手任务");
        // follow builds the web page that the tap on "新手任务" started.
        return (WebViewPageActivity) follow(home);
    }

    public static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.webview);
    }

    /** The page at the url finishes loading and names itself. */
    public static void loaded(WebView web, String url, String title) {
        ShadowWebView shadow = shadowOf(web);
        // The URL is pushed to history first so that back has an entry to return to; the callbacks
        // then run in the order of a real load: started, title, finished.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebChromeClient().onReceivedTitle(web, title);
        shadow.getWebViewClient().onPageFinished(web, url);
        settle();
    }

    /** The user taps a link to the url in the page. */
    public static void link(WebView web, String url, String title) {
        // link first requires the page's client to take over the URL by returning true, then plays
        // the load itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        loaded(web, url, title);
    }

    @Test
    public void webPage() {
        WebViewPageActivity page = openPage("13818000001");
        WebView web = web(page);
        assertEquals(server.url() + "/page/tyj", shadowOf(web).getLastLoadedUrl());
        // The login token goes along with the page request as a Token header.
        assertEquals(App.getInstance().getLoginUser().token, shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
        assertEquals("体验金", text(page, R.id.nav_title));
        loaded(web, server.url() + "/page/tyj", "新手体验金");
        // The title the page reports replaces the one it was opened with.
        assertEquals("新手体验金", text(page, R.id.nav_title));

        String invite = server.url() + "/page/invite?_share_=yes";
        link(web, invite, "邀请好友");
        assertEquals(invite, shadowOf(web).getLastLoadedUrl());
        // _share_=yes shows the share button and hides the right-hand text button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.nav_share).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.right).getVisibility());

        link(web, server.url() + "/page/rules?_link_=%E8%A7%84%E5%88%99", "活动规则");
        // The right button shows the _link_ value decoded, hides share, and tapping it runs
        // window.linkClick() in the page.
        assertEquals("规则", text(page, R.id.right));
        assertEquals(View.GONE, page.findViewById(R.id.nav_share).getVisibility());
        click(page.findViewById(R.id.right));
        assertEquals("javascript:window.linkClick()", shadowOf(web).getLastLoadedUrl());

        // A page on another host gets neither the token nor the JS interface; back on the app's
        // own page the interface is there again.
        link(web, "https://other.example/news", "新闻");
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
        assertNull(shadowOf(web).getJavascriptInterface(JavaScriptInterface.name()));
        click(page.findViewById(R.id.nav_back));
        assertEquals("活动规则", text(page, R.id.nav_title));
        assertNotNull(shadowOf(web).getJavascriptInterface(JavaScriptInterface.name()));

        click(page.findViewById(R.id.nav_back));
        assertEquals("邀请好友", text(page, R.id.nav_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.nav_close).getVisibility());
        click(page.findViewById(R.id.nav_back));
        assertEquals("新手体验金", text(page, R.id.nav_title));
        click(page.findViewById(R.id.nav_back));
        // Back on the first page in history finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void phoneAndUpdateLinksLeaveThePage() {
        WebViewPageActivity page = openPage("13818000002");
        WebView web = web(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // A tel: link opens a dialog with the number, and "拨打" starts ACTION_CALL with that same
        // number.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-000-0000");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("400-000-0000"));
        click(dialog, "拨打");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        String apk = server.url() + "/download/app.apk";
        // An .apk link goes to DownloadManager, and the WebView stays on its current URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, apk);
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        click(page.findViewById(R.id.nav_close));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadErrorOffersRefresh() {
        WebViewPageActivity page = openPage("13818000003");
        WebView web = web(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; an error followed by a finished load shows the
        // no-network view and hides the WebView.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_network).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        click(page.findViewById(R.id.refresh));
        // Refresh reloads exactly once, and the clean load that follows swaps the two views back.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        loaded(web, url, "体验金");
        assertEquals(View.GONE, page.findViewById(R.id.no_network).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void fullscreenTitleFadesInAndBackGoesHome() {
        login("13818000004");
        // As HomeActivity opens the address of a tapped splash or popup ad
        WebViewPageActivity page = launch(WebViewPageActivity.class, new Intent()
                .putExtra("url", server.url() + "/page/ad?_fullscreen_=yes")
                .putExtra("title", "活动").putExtra("BACK_MODE", "back_to_home"));
        TextView title = (TextView) page.findViewById(R.id.nav_title);
        // In fullscreen the title is transparent at the top of the page; a 100 px scroll gives
        // alpha 127, about half of 255, and 300 px reaches the full headline colour.
        assertEquals(0, Color.alpha(title.getCurrentTextColor()));
        web(page).scrollTo(0, 100);
        assertEquals(127, Color.alpha(title.getCurrentTextColor()));
        web(page).scrollTo(0, 300);
        assertEquals(page.getResources().getColor(R.color.gray_headline), title.getCurrentTextColor());

        click(page.findViewById(R.id.nav_back));
        // BACK_MODE back_to_home makes back start home and finish the page.
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
