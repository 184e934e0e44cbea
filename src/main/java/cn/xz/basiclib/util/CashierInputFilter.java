/*
 * Rejects any edit to an amount field whose resulting text would not match MONEY.
 */
package cn.xz.basiclib.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头
 */
public class CashierInputFilter implements InputFilter {
    /**
     * The pattern is applied to the whole text: an empty field matches, so clearing is allowed;
     * "12." and "12.34" pass, ".5" and "1.234" fail.
     */
    private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 输入后不合规则就丢弃这次输入
        return MONEY.matcher(result).matches() ? null : "";
    }
}
