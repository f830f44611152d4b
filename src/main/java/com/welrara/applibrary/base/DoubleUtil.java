package com.welrara.applibrary.base;

import java.math.BigDecimal;

/**
 * Function：精确的小数运算（价格计算用），避免 double 直接运算的误差，如 0.1 + 0.2
 */
public class DoubleUtil {

    /**
     * 加法：v1 + v2
     */
    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    /**
     * 减法：v1 - v2
     */
    public static double reduce(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /**
     * 乘法：v1 * v2
     */
    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    // Built from the decimal text of the double, so 0.1 stays 0.1 rather than its binary value.
    private static BigDecimal decimal(double value) {
        return new BigDecimal(Double.toString(value));
    }
}
