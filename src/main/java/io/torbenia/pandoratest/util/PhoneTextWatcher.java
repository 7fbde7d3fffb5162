/*
 * Reformats an edit field's text as a phone number on every change, grouping digits as (XXX)
 * XXX-XX-XX and capping the text at 15 characters. Static helpers strip digits, format for display
 * with a +7 prefix, and validate. beforeTextChanged records whether the user is deleting a single
 * formatting character and in which direction. afterTextChanged then removes the adjacent
 * character too, so reformatting doesn't just restore the deleted character. The instance keeps
 * per-edit state between those two callbacks.
 */
package io.torbenia.pandoratest.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhoneTextWatcher implements TextWatcher {

    /**
     * 15 is the length of a formatted 10-digit number: "(123) 456-78-90".
     */
    private static final int MAX_LENGTH = 15;

    private boolean isFormatting;
    private boolean deletingHyphen;
    private boolean deletingBackward;
    /**
     * Index, in the text before the edit, of the formatting character being deleted.
     */
    private int hyphenStart;

    public static final String REGEXP_NON_DIGIT = "\\D";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (isFormatting) return;

        final int selectionStart = Selection.getSelectionStart(s);
        final int selectionEnd = Selection.getSelectionEnd(s);

        // Make sure user is deleting one char, without a selection
        final int sLength = s.length();
        // count 1 with after 0 means exactly one character removed and nothing inserted.
        final boolean deleteCondition = sLength > 1 && count == 1 && after == 0;
        final boolean charCondition = deleteCondition && (s.charAt(start) == '-' || s.charAt(start) == '(' || s.charAt(start) == ')' || s.charAt(start) == ' ');
        if (deleteCondition && charCondition && selectionStart == selectionEnd) {
            deletingHyphen = true;
            hyphenStart = start;
            // Check if the user is deleting forward or backward
            if (selectionStart == start + 1) {
                deletingBackward = true;
            } else {
                deletingBackward = false;
            }
        } else {
            deletingHyphen = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Make sure to ignore calls to afterTextChanged caused by the work done below
        if (isFormatting) return;

        isFormatting = true;

        // For example, backspacing the '-' (index 9) in "(123) 456-7" leaves "(123) 4567".
        // delete(8, 9) then removes '6', and reformatting gives "(123) 457". A deletion at index 0
        // is skipped.
        if (deletingHyphen && hyphenStart > 0) {
            if (deletingBackward) {
                if (hyphenStart - 1 < s.length()) {
                    s.delete(hyphenStart - 1, hyphenStart);
                }
            } else if (hyphenStart < s.length()) {
                s.delete(hyphenStart, hyphenStart + 1);
            }
        }

        final String text = s.toString();
        final String phone = clearNonDigits(text);

        // Position for first part of phone number
        final int partLength = 4;
        // Position for second part of phone number
        final int partLength2 = 7;
        // Position for third part of phone number
        final int partLength3 = 9;

        String regExpGroup1;
        String regExpGroup2;
        // The digit count picks the grouping: 3 digits become "(123)", 6 become "(123) 456", 8
        // become "(123) 456-78", and 10 become "(123) 456-78-90". With no digits nothing matches,
        // and the text becomes empty.
        if (phone.length() < partLength) {
            regExpGroup1 = "(\\d+)";
            regExpGroup2 = "($1)";
        } else if (phone.length() < partLength2) {
            regExpGroup1 = "(\\d{3})(\\d+)";
            regExpGroup2 = "($1) $2";
        } else if (phone.length() < partLength3) {
            regExpGroup1 = "(\\d{3})(\\d{3})(\\d+)";
            regExpGroup2 = "($1) $2-$3";
        } else {
            regExpGroup1 = "(\\d{3})(\\d{3})(\\d{2})(\\d+)";
            regExpGroup2 = "($1) $2-$3-$4";
        }

        String formatted = phone.replaceAll(regExpGroup1, regExpGroup2);
        // This replace fires the watcher again, and the isFormatting flag set above makes those
        // nested calls return at once.
        s.replace(0, s.length(), formatted);

        // Remove extra chars from the end of the edittable
        final int length = s.length();
        if (length > MAX_LENGTH) {
            // More than 10 digits exceed 15 characters. For example, "(123) 456-78-901" is cut to
            // "(123) 456-78-90".
            s.replace(MAX_LENGTH, length, "");
        }

        isFormatting = false;
    }

    @NonNull
    public static String clearNonDigits(@Nullable final String input) {
        if (input == null) return "";
        return input.replaceAll(REGEXP_NON_DIGIT, "");
    }

    @NonNull
    public static String formatForEdit(@Nullable final String input) {
        String clear = clearNonDigits(input);
        // Keeps only the last 10 digits, so "+7 (912) 345-67-89" gives "9123456789".
        return clear.length() > 10 ? clear.substring(clear.length() - 10) : clear;
    }

    public static String getFullNormalizePhoneNumber(String input) {
        // A null input becomes just "7". Ten digits give the 11 that isValidPhone expects.
        return "7" + clearNonDigits(input);
    }

    @NonNull
    public static String formatForView(@Nullable CharSequence input) {
        if (input == null || TextUtils.isEmpty(input)) return "";
        // Reduces any input to at most 10 digits, so "79123456789" is shown as "+7 (912)
        // 345-67-89".
        Editable editable = new Editable.Factory().newEditable(formatForEdit(input.toString()));
        final String phone = clearNonDigits(editable.toString());

        String regExpGroup1;
        String regExpGroup2;
        if (phone.length() < 4) {
            regExpGroup1 = "(\\d+)";
            regExpGroup2 = "($1)";
        } else if (phone.length() < 7) {
            regExpGroup1 = "(\\d{3})(\\d+)";
            regExpGroup2 = "($1) $2";
        } else if (phone.length() < 9) {
            regExpGroup1 = "(\\d{3})(\\d{3})(\\d+)";
            regExpGroup2 = "($1) $2-$3";
        } else {
            regExpGroup1 = "(\\d{3})(\\d{3})(\\d{2})(\\d+)";
            regExpGroup2 = "($1) $2-$3-$4";
        }

        editable.replace(0, editable.length(), phone.replaceAll(regExpGroup1, regExpGroup2));
        final int length = input.length();
        if (length > MAX_LENGTH && editable.length() > length) {
            editable.replace(MAX_LENGTH, length, "");
        }
        return "+7 " + editable.toString();
    }

    public static boolean isValidPhone(@Nullable final CharSequence input) {
        // Exactly 11 digits are required, so a 10-digit number without the country digit fails.
        return input != null && clearNonDigits(input.toString().trim()).length() == 11;
    }
}
