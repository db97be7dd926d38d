package com.solvedor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化工具
 */
public class NumberUtil {

    /**
     * 金额四舍五入保留两位小数，例如 12.345 -> "12.35"，100 -> "100.00"；null 显示 "--"
     */
    public static String numFormat45(BigDecimal number) {
        if (number == null) {
            return "--";
        }
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
