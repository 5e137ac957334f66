package com.renterio.library.widget.keyboard;

import android.app.Activity;

/**
 * Builds a keyboard shown in the given activity's window.
 */
public class KeyboardBuilder {

    private final Activity activity;

    public KeyboardBuilder(Activity activity) {
        this.activity = activity;
    }

    public SecurityKeyboard build() {
        return new SecurityKeyboard(activity);
    }
}
