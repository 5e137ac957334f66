/*
 * Checks a resident ID number in a fixed order and returns the first failure: the length, then the
 * characters, the birth date, the region prefix and, for 18 characters only, the weighted check
 * digit. Each step may rely on the ones before it. The substring and digit arithmetic below are
 * only reached once the length and digit checks have passed.
 */
package com.renterio.library.utils.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Mainland resident ID numbers: 15 digits, or 18 characters whose last is a check digit or X.
 */
public class IDCard {

    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45",
            "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String CHECK_CODES = "10X98765432";

    /**
     * "" for a valid number, otherwise the message to show.
     */
    public static String valid(String idCard) {
        if (idCard.length() != 15 && idCard.length() != 18) {
            return "身份证号码应为15位或18位";
        }
        boolean longId = idCard.length() == 18;
        String body = longId ? idCard.substring(0, 17) : idCard;
        // For 18 characters only the first 17 must be digits and the last may be 0–9, X or x. A
        // 15-character number must be all digits.
        if (!body.matches("\\d+") || (longId && !idCard.substring(17).matches("[0-9Xx]"))) {
            return "身份证号码除末位的X外应为数字";
        }
        // The 18-character form holds an 8-digit birth date at positions 6–13. The 15-character
        // form holds 6 digits at 6–11 and is taken as a 1900s date, so "850312" becomes
        // "19850312".
        String birthday = longId ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as "19850230" instead of rolling them into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Both strings are 8 digits, so comparing them as text orders them as dates.
            if (date.after(new Date()) || birthday.compareTo("19000101") < 0) {
                return "身份证号码中的出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return "身份证号码中的地区编码无效";
        }
        if (longId) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the 17 digits is multiplied by its weight, and the sum modulo 11 indexes
            // CHECK_CODES. A remainder of 2 requires 'X', and a remainder of 0 requires '1'.
            // Upper-casing lets a lower-case x match.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证号码校验位不正确，请核对";
            }
        }
        return "";
    }
}
