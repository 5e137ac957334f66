/*
 * Runs the app end to end on Robolectric with native graphics, on a 360x640 dp xhdpi screen, with
 * both base addresses pointed at a freshly started BackendServer. For 100 rounds of 100 ms of
 * main-looper time it builds each activity the current screen starts, paging through the guide and
 * closing the red packet when they show. It then prints the visible texts of the last screen and
 * writes that screen as a PNG under target. It asserts nothing, so it fails only if something
 * throws.
 */
package com.dalrotix.and;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.dalrotix.and.ui.GuideActivity;
import com.dalrotix.and.ui.MainActivity;
import com.dalrotix.and.ui.RedPacketActivity;
import com.dalrotix.and.ui.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * Starts the app on Robolectric against the backend stand-in: the launcher intent, the splash, on
 * to the screen that follows; prints that screen's texts and saves a picture of it.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Starting the app on Robolectric");
        BackendServer server = new BackendServer();
        server.start();
        // Both addresses are set before the first activity is built, so every call the start makes
        // reaches this server.
        AppConstants.apiBaseUrl = server.url();
        AppConstants.actBaseUrl = server.url();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dalrotix.and", MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Activity home = null;
        // 100 rounds of 100 ms give 10 s of app time; the 20 ms sleep gives background threads,
        // such as image loads, real time to deliver.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from the started intent's class name and becomes the
                // current screen, so the loop follows each screen in turn.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("Screen: " + type.getName());
                // Home is remembered because closing the red packet returns to it.
                if (activity instanceof HomeActivity) {
                    home = activity;
                }
            }
            // i % 10 == 9 holds on rounds 9, 19, 29 and so on, so each tap comes once per second
            // of looper time, after the screen has had time to settle.
            if (activity instanceof RedPacketActivity && i % 10 == 9) {
                // Home opens the new-user red packet on a first run: close it, back to home.
                activity.findViewById(R.id.left).performClick();
                activity = home;
                System.out.println("Screen: " + home.getClass().getName());
            }
            if (activity instanceof GuideActivity && i % 10 == 9) {
                // A first run shows the guide: page on, and tap the last page's button.
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                // Each second moves on one page until the last; a 4-page guide takes 3 seconds of
                // paging, and the next second taps the button.
                if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    // Each child page is searched for btn, and only a visible one is clicked.
                    for (int c = 0; c < pager.getChildCount(); c++) {
                        View button = pager.getChildAt(c).findViewById(R.id.btn);
                        if (button.getVisibility() == View.VISIBLE) {
                            button.performClick();
                        }
                    }
                }
            }
        }
        System.out.println("Shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size; at xhdpi that is 720x1280 px, about 3.7
        // MB at 4 bytes per pixel for ARGB_8888.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // Glide fades the banner in from its placeholder as the view is drawn: let the fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second draw paints the settled frame over the first one in the same bitmap.
        root.draw(new android.graphics.Canvas(picture));
        File file = new File("target/start-screen.png");
        // mkdirs creates target if it is absent; its result is ignored, since the directory may
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Prints each visible TextView's non-empty text, depth first; a view that is not VISIBLE is
     * skipped along with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
