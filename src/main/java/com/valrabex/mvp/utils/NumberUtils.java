/*
 * Adds and subtracts doubles through BigDecimal, and parses text to numbers, returning the
 * caller's default on null or unparsable input.
 */
package com.valrabex.mvp.utils;

import java.math.BigDecimal;

/**
 * 数字计算与解析：加减经 BigDecimal，避免 double 的误差；解析失败时返回默认值
 */
public class NumberUtils {

    public static double add(double v1, double v2) {
        // BigDecimal.valueOf uses each double's shortest decimal text, so add(0.1, 0.2) gives 0.3
        // rather than 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 如 "12.5" → 12.5；null、空或不是数字时返回 def
     */
    public static double parseDouble(CharSequence s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int parseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            // Trimming lets " 7 " parse as 7; decimals such as "7.5", empty text and values
            // outside int range all return def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
