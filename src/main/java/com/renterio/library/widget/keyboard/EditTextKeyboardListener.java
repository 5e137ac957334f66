package com.renterio.library.widget.keyboard;

import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Receives a keyboard's events. With an EditText anchor, the keyboard's keys are typed into it and
 * a tap on it opens the keyboard; with any other anchor the input is read from inputComplete.
 */
public class EditTextKeyboardListener {

    private final View anchor;
    private boolean zeroBeginning;

    public EditTextKeyboardListener(final SecurityKeyboard keyboard, View anchor) {
        this.anchor = anchor;
        if (anchor instanceof EditText) {
            anchor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        keyboard.show();
                    }
                    return false;
                }
            });
            anchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboard.show();
                }
            });
        }
    }

    /**
     * Lets the text start with "0", as an SMS code may. By default a leading "0" is refused, as
     * it is for card numbers and amounts.
     */
    public EditTextKeyboardListener needZeroBeginning() {
        zeroBeginning = true;
        return this;
    }

    public void show() {
    }

    public void hide() {
    }

    /**
     * The completed entry of an Extend keyboard.
     */
    public void inputComplete(String value) {
    }

    /**
     * Appends a key to the EditText anchor. A number cannot start with "." and has one "." at
     * most.
     */
    void write(String key) {
        if (!(anchor instanceof EditText)) {
            return;
        }
        Editable text = ((EditText) anchor).getText();
        if (text.length() == 0 && (".".equals(key) || ("0".equals(key) && !zeroBeginning))) {
            return;
        }
        if (".".equals(key) && text.toString().contains(".")) {
            return;
        }
        text.append(key);
        Selection.setSelection(text, text.length());
    }

    void deleteLast() {
        if (anchor instanceof EditText) {
            Editable text = ((EditText) anchor).getText();
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        }
    }
}
