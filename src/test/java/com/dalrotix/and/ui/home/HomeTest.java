/*
 * Robolectric tests of the home screen's bottom tabs and of leaving the app with two back presses.
 * The shown helper reports whether the fragment of a given type is visible, which is how each tab
 * switch is checked, including one made by a HomeTabMessage posted on RxBus. The exit test gives
 * the ActivityManager shadow a task list with home on top, then turns System.exit into an
 * exception so the JUnit process keeps running.
 */
package com.dalrotix.and.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.data.message.HomeTabMessage;
import com.dalrotix.and.ui.LaunchTest;
import com.renterio.library.utils.core.rx.RxBus;

import java.util.Collections;

import org.junit.Test;

public class HomeTest extends AppTest {

    private static boolean shown(HomeActivity home, Class<?> tab) {
        // Only the first fragment of the type counts; a tab whose fragment has not been added yet
        // reads as not shown.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void home() {
        HomeActivity home = LaunchTest.openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(shown(home, FinanceFragment.class));
        click(root, "安全");
        assertTrue(shown(home, SecurityFragment.class));
        assertFalse(shown(home, FinanceFragment.class));
        click(root, "我的");
        assertTrue(shown(home, PersonalCenterFragment.class));
        // A sticky HomeTabMessage with the finance tab's id must switch back to finance once
        // settle() has run.
        RxBus.getDefault().postSticky(new HomeTabMessage(R.id.licai));
        settle();
        assertTrue(shown(home, FinanceFragment.class));
        assertFalse(shown(home, PersonalCenterFragment.class));
    }

    @Test
    public void secondBackExits() {
        HomeActivity home = LaunchTest.openHome();
        // The task list the device reports, with home on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The first back press only warns with a toast and leaves home open.
        back(home);
        assertEquals("再按一次退出程序", toast());
        // App.exitApp ends the process with System.exit, which is stopped here.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws with the exit status in the message, and the empty checkPermission lets
        // every other check pass, including putting the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            back(home);
            // Reaching this line means the second back press returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests run
            // without this one.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    private static void back(HomeActivity home) {
        // A DOWN and an UP are both sent, as a real key press sends them.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
