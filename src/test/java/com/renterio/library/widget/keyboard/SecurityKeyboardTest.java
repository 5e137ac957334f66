/*
 * Drives SecurityKeyboard under Robolectric by clicking its key views, found by their visible text
 * in the activity's window. One test types an amount into an EditText through the Standard layout.
 * The other uses the Extend layout as a six-digit password pad: it checks that inputComplete fires
 * with those digits, that the result animation calls the DoneListener once the main looper
 * advances, and that closing and releasing reports hide.
 */
package com.renterio.library.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityKeyboardTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Depth-first search for the first shown, non-EditText TextView whose text equals the label.
     * Skipping EditTexts keeps the typed field from matching a key, and skipping hidden views
     * limits the search to the visible layout. It returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String... keys) {
        for (String key : keys) {
            // A label that is not on screen makes find return null, so the test fails here with a
            // NullPointerException.
            find(activity.getWindow().getDecorView(), key).performClick();
        }
    }

    @Test
    public void standardKeyboardTypesIntoItsField() {
        EditText amount = new EditText(activity);
        activity.setContentView(amount);
        SecurityKeyboard keyboard = new KeyboardBuilder(activity).build();
        // setTenKey labels an extra key with "●". For 0,1,2,●,5,●,0,删除 to give "12.5", the leading
        // 0 and the second point must leave no trace, and 删除 must remove the last 0.
        keyboard.setTenKey("●");
        keyboard.setType(SecurityKeyboard.KeyboardType.Standard);
        keyboard.setKeyboardListener(new EditTextKeyboardListener(keyboard, amount) {
        });

        // Clicking the field is what opens the keyboard, which isShowing then confirms.
        amount.performClick();
        assertTrue(keyboard.isShowing());
        tap("0", "1", "2", "●", "5", "●", "0", "删除");
        assertEquals("12.5", amount.getText().toString());
    }

    @Test
    public void extendKeyboardCompletesAtSixCharactersAndShowsResult() {
        SecurityKeyboard keyboard = new KeyboardBuilder(activity).build();
        keyboard.setType(SecurityKeyboard.KeyboardType.Extend);
        keyboard.setTitle("请输入交易密码");
        // The decor view is passed because no EditText is involved here. The overrides record hide
        // and inputComplete in events.
        keyboard.setKeyboardListener(new EditTextKeyboardListener(keyboard, activity.getWindow().getDecorView()) {
            @Override
            public void hide() {
                events.add("hide");
            }

            @Override
            public void inputComplete(String value) {
                events.add(value);
            }
        });
        keyboard.show();
        // Trace: 1,2 followed by 删除 leaves 1, then 0,3,4,5,6 makes 103456, which has six digits
        // and fires inputComplete. The trailing 7 brings no second call.
        tap("1", "2", "删除", "0", "3", "4", "5", "6", "7");
        assertEquals("[103456]", events.toString());

        keyboard.showResult(true, "设置成功");
        // The listener is attached after showResult and still receives done, so the animation's
        // end is delivered later through the looper, not during showResult.
        keyboard.setAnimListener(new LogoView.DoneListener() {
            @Override
            public void done() {
                events.add("done");
            }
        });
        // Advances the paused main looper by two seconds, so posted and delayed work, including
        // the result animation, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[103456, done]", events.toString());

        tap("关闭");
        assertFalse(keyboard.isShowing());
        SecurityKeyboard.release(keyboard, null);
        // After the 关闭 tap and release with a null second argument, hide has been recorded exactly
        // once.
        assertEquals("[103456, done, hide]", events.toString());
    }
}
