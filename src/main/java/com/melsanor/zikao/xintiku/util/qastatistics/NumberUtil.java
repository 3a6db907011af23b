/*
 * Decimal helpers: one truncates a division to a fixed scale, and the other formats a value to two
 * decimals with half-up rounding.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {
    /**提供（相对）准确的double类型除法运算
     * num1除以num2并取小数点后scale位
     * 多余位直接舍去
     *
     * @return 除法结果，出错时返回 0
     */
    public static double divide(double num1, double num2, int scale) {
        // Double.toString keeps the short decimal form of each operand, so 10 / 3 at scale 2 gives
        // 3.33.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(num1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(num2));
        try {
            return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    public static String format2(double value) {
        DecimalFormat df = new DecimalFormat("#0.00");
        BigDecimal bigDecimal = new BigDecimal(value);
        // For example, 2.346 becomes 2.35, and the pattern pads 3 to "3.00".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return df.format(bigDecimal);
    }
}
