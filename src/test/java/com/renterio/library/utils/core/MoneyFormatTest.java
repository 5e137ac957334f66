/*
 * Checks the amount formatting in ArithUtils and the grouping of typed amounts in StringUtils.
 */
package com.renterio.library.utils.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatTest {

    @Test
    public void coverMoneyFormatsRequestAndDisplayAmounts() {
        assertEquals("1000.50", ArithUtils.coverMoney("1000.5"));
        // Rounds to two decimals, so .885 goes up to .89, and accepts input that already has
        // commas; the string "null" gives 0.00.
        assertEquals("1,234,567.89", ArithUtils.coverMoneyComma("1234567.885"));
        assertEquals("1,000.00", ArithUtils.coverMoneyComma("1,000.00"));
        assertEquals("0.00", ArithUtils.coverMoneyComma("null"));
        assertEquals("1,234.5", ArithUtils.coverMoneyCommaMaybeSmall("1234.50"));
        assertEquals("1,000", ArithUtils.coverMoneyCommaMaybeSmall("1000.00"));
        assertEquals("5", ArithUtils.coverMoneyCommaNoSmall("5.0"));
        assertEquals("3.4500", ArithUtils.coverMoneyFour("3.45"));
        assertEquals("20", ArithUtils.formatProject(200000 / 10000.0, "##,###,##0.##"));
    }

    @Test
    public void addCommaGroupsTypedAmountAndRemembersIt() {
        assertEquals("1,234,567.8", StringUtils.addComma("1234567.8", null));
        // addComma also keeps the ungrouped input in the static touzi_ed_values22.
        assertEquals("1234567.8", StringUtils.touzi_ed_values22);
        assertEquals("123", StringUtils.addComma("123", null));
        // A trailing dot is kept, so an amount still being typed is shown as typed.
        assertEquals("1,000.", StringUtils.addComma("1000.", null));
    }
}
