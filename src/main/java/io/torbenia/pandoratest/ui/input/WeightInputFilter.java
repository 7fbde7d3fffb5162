/*
 * Limits a decimal field to a set number of digits before and after the separator. filter rebuilds
 * the text the edit would produce, reading commas as points, then returns "" to drop the edit when
 * the integer or fraction part is too long and null to keep it. Only the check sees the converted
 * text; a kept edit is inserted exactly as typed, comma included.
 */
package io.torbenia.pandoratest.ui.input;

import android.text.InputFilter;
import android.text.Spanned;

public class WeightInputFilter implements InputFilter {
    private final String mSeparator;
    private final int mIntegerDigits;
    private final int mFractionDigits;

    public WeightInputFilter(int integerDigits, int fractionDigits) {
        mSeparator = ".";

        mIntegerDigits = integerDigits;
        mFractionDigits = fractionDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions insert nothing and are always kept.
        if (source.subSequence(start, end).length() == 0) {
            return null;
        }

        final String past = dest.subSequence(0, dstart).toString().replaceAll(",", ".");
        final String current = source.subSequence(start, end).toString().replaceAll(",", ".");
        // Commas are read as points in the text before the cursor, the inserted text and the text
        // after it.
        final String future = dest.subSequence(dend, dest.length()).toString().replaceAll(",", ".");

        String current_result = past + current + future;

        if (current_result.contains(mSeparator)) {
            // With 3 integer and 2 fraction digits, "123.45" passes while "1234" and "12.345" are
            // dropped; split discards trailing empty strings, so "12." yields only ["12"].
            String[] parts = current_result.split("\\" + mSeparator);
            if (parts.length > 0) {
                if (parts[0].length() > mIntegerDigits) {
                    return "";
                }
            }
            if (parts.length > 1) {
                if (parts[1].length() > mFractionDigits) {
                    return "";
                }
            }
        } else {
            if (current_result.length() > mIntegerDigits) {
                return "";
            }
        }

        return null;
    }
}
