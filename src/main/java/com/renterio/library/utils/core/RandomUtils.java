/*
 * Builds random strings of digits and ASCII letters from a shared SecureRandom.
 */
package com.renterio.library.utils.core;

import java.security.SecureRandom;

public class RandomUtils {

    private static final String NUMBERS_AND_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomNumbersAndLetters(int length) {
        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 characters. A length of 0 gives "",
            // and a negative length throws from the StringBuilder capacity.
            result.append(NUMBERS_AND_LETTERS.charAt(RANDOM.nextInt(NUMBERS_AND_LETTERS.length())));
        }
        return result.toString();
    }
}
