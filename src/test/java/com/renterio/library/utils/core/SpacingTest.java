/*
 * Checks under Robolectric that StringUtils' formatters insert grouping spaces while digits are
 * typed one at a time, and that cleanStrSpace removes them again.
 */
package com.renterio.library.utils.core;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacingTest {

    /**
     * Types the digits one by one into a field whose watcher formats it, as the bind-card and ID
     * pages do.
     */
    private String type(String digits, final int kind) {
        // Robolectric supplies the application context, so the field works without an activity.
        final EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (kind == 0) {
                    StringUtils.formatCardNo(s, field);
                } else if (kind == 1) {
                    StringUtils.formatPhoneStr(s, field);
                } else {
                    StringUtils.formatIdCard(s, field, kind == 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Appending one char at a time fires onTextChanged after each one, so the formatter runs
        // on every partial value rather than once on the whole string.
        for (char c : digits.toCharArray()) {
            field.getText().append(c);
        }
        return field.getText().toString();
    }

    @Test
    public void groupsCardPhoneAndIdNumbers() {
        // 19 card digits become groups of 4-4-4-4-3, and the 11 phone digits become 3-4-4.
        assertEquals("6222 0212 3456 7890 123", type("6222021234567890123", 0));
        assertEquals("138 0013 8000", type("13800138000", 1));
        // 18 digits with kind 2 group as 6-8-4, while 15 digits with kind 3 group as 6-6-3.
        assertEquals("440304 19900101 1233", type("440304199001011233", 2));
        assertEquals("110105 491231 002", type("110105491231002", 3));
        assertEquals("440304199001011233", StringUtils.cleanStrSpace("440304 19900101 1233"));
    }
}
