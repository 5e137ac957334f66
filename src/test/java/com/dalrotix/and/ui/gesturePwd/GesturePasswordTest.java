/*
 * Robolectric tests of the gesture lock: setting a pattern from the settings switch, confirming
 * it, unlocking with it at app start, switching it off, refusing short or unequal patterns, and
 * counting wrong tries on the lock screen. The draw helper turns a list of cell indices into one
 * continuous touch gesture over the 3×3 grid. The started helper reads the intents an activity has
 * asked to start, and openSetGesture and lockAtStart use it to reach the set and lock screens.
 * Each test logs in with its own phone number, because the stored pattern is read back through
 * PreferencesUtils under that number.
 */
package com.dalrotix.and.ui.gesturePwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.ui.setting.SettingActivity;
import com.dalrotix.and.view.GesturePassWordView;
import com.dalrotix.and.view.SwitchView;
import com.renterio.library.utils.core.PreferencesUtils;

import org.junit.Test;

public class GesturePasswordTest extends AppTest {

    /** Draws through the cells (0..8, row by row) with one finger, as a user would. */
    private static void draw(Activity activity, int... cells) {
        GesturePassWordView view = (GesturePassWordView) activity.findViewById(R.id.mGesturePassWordView);
        // The layout is checked before touching, so a grid that runs into the forgot-pattern
        // button fails here with this message instead of through a later hint mismatch.
        assertTrue("the grid is clear of 忘记手势密码", view.getBottom() <= activity.findViewById(R.id.forget_psd_bt).getTop());
        // The grid is a square whose side is the view's shorter side, centred in the view; a
        // 900×1200 view gives cell 300, left 0, top 150.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // The column is the index modulo 3 and the row is the index divided by 3, taking each
            // cell's centre; with the numbers above, cell 5 is column 2, row 1, so x 750 and y
            // 600.
            x = left + cell * (cells[i] % 3 + 0.5f);
            y = top + cell * (cells[i] / 3 + 0.5f);
            // Every event shares downTime t, and event times rise by 1 ms per cell, so the view
            // sees one finger: DOWN on the first cell, then MOVE through the rest.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts where the last MOVE ended, 1 ms later; settle() runs afterwards so the
        // caller reads the hint only after the view has handled the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.gesture_hint_tv)).getText().toString();
    }

    /** The screen of the given type among those asked for so far, or null. */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes each intent it returns, so intents of other types before
        // the match are used up, and the loop ends with null once the queue is empty.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The switch in 设置 opens the drawing screen. */
    private static Activity openSetGesture(SettingActivity settings) {
        click(settings.findViewById(R.id.switch_view));
        // The settings screen is paused as it would be when covered, so the callActivityOnResume
        // calls in the tests can bring it back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        return start(started(settings, SetGesturePsdActivity.class));
    }

    /** The app's start: home, which puts the lock screen over itself when a pattern is stored. */
    private static Intent lockAtStart() {
        // Home is launched with an empty intent; the result is null when home asked for no lock
        // screen, which the first test checks once the pattern is cleared.
        return started(launch(HomeActivity.class, new Intent()), LockActivity.class);
    }

    @Test
    public void setGesturePasswordThenUnlockWithIt() {
        String phone = "13817000101";
        login(phone);
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        SwitchView gestureSwitch = (SwitchView) settings.findViewById(R.id.switch_view);
        assertFalse(gestureSwitch.isOpened());
        Activity set = openSetGesture(settings);
        draw(set, 0, 1, 2, 5, 8);
        // A valid first drawing only moves the screen on to asking for the same pattern again.
        assertEquals("请再次绘制解锁密码", hint(set));
        GridView preview = (GridView) set.findViewById(R.id.gv_cache_view);
        // All nine preview cells must have a height and fit inside the preview, so none is
        // clipped.
        assertEquals(9, preview.getChildCount());
        for (int i = 0; i < 9; i++) {
            View cell = preview.getChildAt(i);
            assertTrue("cell " + i + " shows in the preview", cell.getHeight() > 0 && cell.getBottom() <= preview.getHeight());
        }
        draw(set, 0, 1, 2, 5, 8);
        assertTrue(set.isFinishing());
        // The pattern is stored as the drawn cell indices in order, joined by commas.
        assertEquals("0,1,2,5,8", PreferencesUtils.getString(set, phone));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertTrue(gestureSwitch.isOpened());

        // the next start of the app asks for it
        Activity lock = start(lockAtStart());
        draw(lock, 0, 1, 2, 5, 8);
        assertEquals("验证成功", hint(lock));
        assertTrue(lock.isFinishing());

        // switched off, it is forgotten and the app starts unlocked
        click(gestureSwitch);
        assertFalse(gestureSwitch.isOpened());
        assertNull(PreferencesUtils.getString(settings, phone));
        assertNull(lockAtStart());
    }

    @Test
    public void setRefusesShortAndUnequalPatterns() {
        String phone = "13817000102";
        login(phone);
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        Activity set = openSetGesture(settings);
        // Three cells are under the minimum of four; the screen stays on the first drawing, so the
        // next pattern is taken as the first one.
        draw(set, 0, 1, 2);
        assertEquals("至少连接4个点", hint(set));
        draw(set, 0, 3, 6, 7);
        assertEquals("请再次绘制解锁密码", hint(set));
        // This second drawing differs from the first, so nothing is stored and the screen stays
        // open.
        draw(set, 0, 3, 6, 7, 8);
        assertEquals("两次绘制不一致，请重新设置手势密码", hint(set));
        assertFalse(set.isFinishing());
        assertNull(PreferencesUtils.getString(set, phone));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings); // back without a pattern
        assertFalse(((SwitchView) settings.findViewById(R.id.switch_view)).isOpened());
    }

    @Test
    public void lockCountsWrongPatterns() {
        String phone = "13817000103";
        login(phone);
        // The pattern is written straight into preferences under the target context, which skips
        // the set screen.
        PreferencesUtils.putString(InstrumentationRegistry.getInstrumentation().getTargetContext(), phone, "2,4,6,7");
        Activity lock = start(lockAtStart());
        draw(lock, 0, 1, 2, 5);
        assertEquals("密码错误，您还可以再输入4次", hint(lock));
        // On the lock screen a two-cell drawing is also counted as a wrong try, taking the tries
        // left from 4 to 3, whereas the set screen answers short patterns with its minimum hint.
        draw(lock, 2, 4);
        assertEquals("密码错误，您还可以再输入3次", hint(lock));
        assertFalse(lock.isFinishing());
    }
}
