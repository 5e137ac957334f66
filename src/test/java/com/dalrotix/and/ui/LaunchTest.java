/*
 * Checks the splash: the logo while no boot image is cached, and the cached image once an earlier
 * start has stored the image list and Glide has saved the picture. The cached image is shown for a
 * limited number of starts, after which the logo returns, and a first run shows the four-page
 * guide. Every start goes through MainActivity with ACTION_MAIN and waits 2500 ms before following
 * to the next screen.
 */
package com.dalrotix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;
import com.renterio.library.ui.popup.ImageBean;
import com.renterio.library.utils.core.CacheUtils;
import com.renterio.library.utils.core.PreferencesUtils;

import org.junit.Test;

public class LaunchTest extends AppTest {

    /** Starts the app as a returning user (the guide seen on a first run) and returns home. */
    public static HomeActivity openHome() {
        // The first launch is the first run, which shows the guide; the second launch is that of a
        // returning user and goes on to home after the splash.
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(2500);
        return (HomeActivity) follow(main);
    }

    /** The boot image cached on an earlier launch is fetched by Glide on its own threads. */
    private static void awaitCachedBootImage() throws InterruptedException {
        // Waits until the boot1 bitmap can be read from the card cache.
        await(100, () -> CacheUtils.getBitmapFormSDCard("boot1") != null);
    }

    @Test
    public void launch() throws Exception {
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_svg_logo).getVisibility());
        settle(2500);
        assertEquals(HomeActivity.class, follow(main).getClass());
        // The image list is stored as JSON in preferences under imageListKey, and its first entry
        // points to /img/boot1.png.
        ImageBean boot = JSON.parseArray(PreferencesUtils.getString(main, MainActivity.imageListKey), ImageBean.class).get(0);
        assertEquals("/img/boot1.png", boot.picUrl);
        awaitCachedBootImage();

        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(View.GONE, main.findViewById(R.id.ll_svg_logo).getVisibility());
        // Once the image is cached, the splash shows it as its background, 64 px wide, and hides
        // the logo.
        assertEquals(64, ((BitmapDrawable) main.findViewById(R.id.splash_image).getBackground()).getBitmap().getWidth());
        settle(2500);
        assertEquals(HomeActivity.class, follow(main).getClass());
    }

    @Test
    public void cachedSplashShowsWhileItsViewCountLastsAndItsTapOpensThePage() throws Exception {
        openHome();
        awaitCachedBootImage();
        // Three starts show the cached image; on the third, tapping it leads on to the ad page at
        // /page/ad/boot1, and the fourth start falls back to the logo.
        for (int i = 0; i < 3; i++) {
            MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            assertEquals(View.GONE, main.findViewById(R.id.ll_svg_logo).getVisibility());
            if (i == 2) {
                click(main.findViewById(R.id.splash_image));
                // Followed twice: the splash starts one screen, and that screen starts the web
                // page.
                Activity page = follow(follow(main));
                assertEquals(server.url() + "/page/ad/boot1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            }
            settle(2500);
        }
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_svg_logo).getVisibility());
    }

    @Test
    public void firstRunGuide() {
        Activity guide = follow(launch(MainActivity.class, new Intent(Intent.ACTION_MAIN)));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The guide has four pages, and "立即体验" is tapped on the last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        settle();
        click(guide.getWindow().getDecorView(), "立即体验");
        assertEquals(HomeActivity.class, follow(guide).getClass());
        assertTrue(guide.isFinishing());
    }
}
