/*
 * Rounds a decimal string to two places.
 */
package com.ixtelio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Mather {

    /**
     * A number with two decimals.
     */
    public static String showFloat(String number) {
        // HALF_UP applies to the exact decimal: "2.345" gives "2.35" and "1" gives "1.00".
        // Non-numeric text throws NumberFormatException.
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
