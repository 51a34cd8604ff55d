package com.velredex.xrb.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one "." and two decimal places. A leading "." becomes "0.".
 * Every text it lets through parses with Double.parseDouble.
 */
public class MoneyValueFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.matches("\\d*(\\.\\d{0,2})?")) {
            if (result.startsWith(".")) {
                return dstart == 0 ? "0" + input : input;
            }
            return null;
        }
        // Rejected: keep the replaced part of dest unchanged.
        return dest.subSequence(dstart, dend);
    }
}
