package com.renterio.library.utils.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Comma-free text of the amount that addComma formatted last. Amount watchers re-format their
     * field only while its comma-free text differs from this, which ends the setText recursion.
     */
    public static String touzi_ed_values22 = "";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Removes every space; null stays null.
     */
    public static String cleanStrSpace(String str) {
        return str == null ? null : str.replace(" ", "");
    }

    /**
     * Card number in groups of 4: 12 digits show as "1234 5678 9012".
     */
    public static void formatCardNo(CharSequence text, EditText editText) {
        regroup(text, editText, 4, 8, 12, 16);
    }

    /**
     * Phone number as 3-4-4: "138 0013 8000".
     */
    public static void formatPhoneStr(CharSequence text, EditText editText) {
        regroup(text, editText, 3, 7);
    }

    /**
     * ID number as 6-8-4 (18 digits, 20 characters shown) or 6-6-3 (15 digits, 17 characters).
     */
    public static void formatIdCard(CharSequence text, EditText editText, boolean longFormat) {
        regroup(text, editText, 6, longFormat ? 14 : 12);
    }

    /**
     * Writes the text back with a space before each break position, only when that changes it,
     * and puts the cursor at the end.
     */
    private static void regroup(CharSequence text, EditText editText, int... breaks) {
        String plain = text.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        int next = 0;
        for (int i = 0; i < plain.length(); i++) {
            if (next < breaks.length && i == breaks[next]) {
                grouped.append(' ');
                next++;
            }
            grouped.append(plain.charAt(i));
        }
        if (!grouped.toString().equals(text.toString())) {
            editText.setText(grouped);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Puts thousands commas into the integer part of a comma-free amount and keeps the decimal
     * part as typed: "1234567.8" gives "1,234,567.8". Remembers the amount in touzi_ed_values22.
     * The caller writes the result into editText itself.
     */
    public static String addComma(String plain, EditText editText) {
        touzi_ed_values22 = plain;
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                result.append(',');
            }
            result.append(integer.charAt(i));
        }
        return result.append(dot < 0 ? "" : plain.substring(dot)).toString();
    }

    /**
     * The value formatted with the pattern, its integer part at bigSize dp and the rest from '.'
     * on at smallSize dp.
     */
    public static CharSequence formatTextSize(BigDecimal value, String pattern, int bigSize, int smallSize) {
        String text = new DecimalFormat(pattern).format(value);
        return formatTextSize(text, text.length(), bigSize, smallSize);
    }

    /**
     * Already formatted text such as "3.4567 %": up to the first '.' or space at bigSize dp, from
     * there to end at smallSize dp.
     */
    public static CharSequence formatTextSize(String text, int end, int bigSize, int smallSize) {
        int split = 0;
        while (split < end && text.charAt(split) != '.' && text.charAt(split) != ' ') {
            split++;
        }
        SpannableString span = new SpannableString(text);
        if (split > 0) {
            span.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (split < end) {
            span.setSpan(new AbsoluteSizeSpan(smallSize, true), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
