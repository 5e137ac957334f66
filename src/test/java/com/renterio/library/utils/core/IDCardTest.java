/*
 * Checks IDCard.valid, which returns an empty string for a valid number and a non-empty message
 * otherwise.
 */
package com.renterio.library.utils.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class IDCardTest {

    @Test
    public void acceptsValidNumbers() {
        assertEquals("", IDCard.valid("11010519491231002X"));
        assertEquals("", IDCard.valid("440304199001011233"));
        assertEquals("", IDCard.valid("110105491231002"));
    }

    @Test
    public void rejectsInvalidNumbers() {
        // Each rejected number differs from an accepted one in only one respect: the check digit,
        // the length, the date (30 February), the first two digits, or a last letter other than X.
        assertNotEquals("", IDCard.valid("440304199001011234"));
        assertNotEquals("", IDCard.valid("4403041990010112"));
        assertNotEquals("", IDCard.valid("440304199002301233"));
        assertNotEquals("", IDCard.valid("990304199001011233"));
        assertNotEquals("", IDCard.valid("44030419900101123A"));
    }
}
