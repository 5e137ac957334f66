package com.renterio.library.utils.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money text. Amounts arrive as text (server strings, BigDecimal text, typed text with thousands
 * commas) and go back as text, rounded half up. Null or text that is not a number, such as "null"
 * from String.valueOf of a missing BigDecimal, counts as 0.
 */
public class ArithUtils {

    /**
     * Amount for a request: two decimals, no grouping. "1,000.5" gives "1000.50".
     */
    public static String coverMoney(String money) {
        return format(money, "0.00");
    }

    /**
     * Grouped with two decimals. "1234.5" gives "1,234.50".
     */
    public static String coverMoneyComma(String money) {
        return format(money, "#,##0.00");
    }

    /**
     * Grouped, decimals only where there are any. "1234.50" gives "1,234.5", "1000.00" gives "1,000".
     */
    public static String coverMoneyCommaMaybeSmall(String money) {
        return format(money, "#,##0.##");
    }

    /**
     * Grouped, no decimals. "5.0" gives "5".
     */
    public static String coverMoneyCommaNoSmall(String money) {
        return format(money, "#,##0");
    }

    /**
     * Four decimals, the scale of yields and daily income. "3.45" gives "3.4500".
     */
    public static String coverMoneyFour(String money) {
        return format(money, "#,##0.0000");
    }

    public static String formatProject(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    private static String format(String money, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        BigDecimal value;
        try {
            value = new BigDecimal(money.replace(",", "").trim());
        } catch (RuntimeException e) {
            value = BigDecimal.ZERO;
        }
        return format.format(value);
    }
}
