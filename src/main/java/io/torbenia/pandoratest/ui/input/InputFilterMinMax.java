/*
 * Accepts or rejects each edit to an EditText by rebuilding the text the edit would produce,
 * parsing it as a float and checking it lies in a range, with at most three digits after the
 * point. filter returns null to keep the edit and "" to drop it. An input at or above max also
 * rewrites the field to max and moves the cursor to the end. isInRange lets the two bounds be
 * given in either order.
 */
package io.torbenia.pandoratest.ui.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

public class InputFilterMinMax implements InputFilter {

    private float min;
    private float max;
    private EditText mEditText;

    public InputFilterMinMax(float min, float max, EditText editText) {
        this.min = min;
        this.max = max;
        this.mEditText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Build the text as it would look after the edit
            String newVal;
            // dend of 0 means the edit sits at the very start of dest, so the inserted text goes
            // in front.
            if (dend == 0) {
                newVal = source.subSequence(start, end).toString() + dest.toString();
            } else if (dstart == dest.length()) {
                newVal = dest.toString() + source.subSequence(start, end).toString();
            } else {
                newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString();
            }
            // A lone point is let through so the user can start with the fraction.
            if (TextUtils.equals(newVal, ".")) {
                return null;
            } else {
                int point = newVal.indexOf(".");
                // length minus the point's index counts the point plus the digits after it, so
                // "1.234" (5 - 1 = 4) passes and "1.2345" (6 - 1 = 5) is dropped.
                if (!(point >= 0 && newVal.length() - point > 4)) {
                    float input = Float.parseFloat(newVal);
                    if (isInRange(min, max, input)) {
                        return null;
                    } else if (input >= max) {
                        // The cast truncates, so a max of 99.5 is written as "99".
                        mEditText.setText(String.valueOf((int) max));
                        mEditText.setSelection(mEditText.getText().length());
                    }
                }
            }
        } catch (NumberFormatException nfe) {
        }
        // Reached for out-of-range values, too many decimals and unparsable text such as an empty
        // field; for a pure deletion the source is empty, so returning "" still lets the deletion
        // happen.
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
