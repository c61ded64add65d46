/*
 * Formats amounts as text and does arithmetic by turning each double into a BigDecimal through its
 * decimal string, so sum(0.1, 0.2) gives 0.3, not 0.30000000000000004.
 */
package com.valrabex.meiyi.action.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额计算与显示：加减乘除经 BigDecimal，避免 double 的误差
 */
public class DoubleUtil {

    /**
     * 金额显示，两位小数，如 37.5 → "37.50"
     */
    public static String decimalToString(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 shows as "0.12".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 最多两位小数，去掉末尾的 0，如 37.50 → "37.5"
     */
    public static String decimalToStringTwo(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Gives the same text as decimalToStringTwo.
     */
    public static String formatTwo(double value) {
        return decimalToStringTwo(value);
    }

    public static double sum(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Rounds half up to scale decimals, e.g. div(10, 3, 2) = 3.33; a v2 of 0 throws
     * ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double value, int scale) {
        // valueOf keeps 2.345 as written, so round(2.345, 2) gives 2.35.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
