/*
 * Formats a decimal to exactly two places, rounding halves up so 2.345 gives "2.35", and never in
 * exponent form; null shows "--".
 */
package com.solvedor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化工具
 */
public class NumberUtil {

    public static String numFormat45(BigDecimal number) {
        if (number == null) {
            return "--";
        }
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
