package cn.droidlover.xdroidmvp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts for display: at most two decimals, trailing zeros dropped (12.50 → "12.5",
 * 3.00 → "3"). No unit; callers add "元" or "¥".
 */
public class MoneyUtils {

    public static String toMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // A text that isn't a number is returned as it is.
    public static String toMoney(String money) {
        try {
            return toMoney(Double.parseDouble(money));
        } catch (NumberFormatException | NullPointerException e) {
            return money;
        }
    }
}
