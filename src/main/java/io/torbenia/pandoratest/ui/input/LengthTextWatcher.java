/*
 * Caps an EditText's content at a maximum length and hands the capped text to a subclass as a
 * String after every change. onTextChanged records where the latest change began and how many
 * characters it inserted. afterTextChanged then cuts the surplus from the end of that inserted
 * run, so older text survives, and finally truncates the tail if it is still too long. mTrimming
 * stops its own deletes from being recorded or trimmed again.
 */
package io.torbenia.pandoratest.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class LengthTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final int mMaxLength;
    private int mChangeStart;
    private int mChangeCount;
    private boolean mTrimming;

    public LengthTextWatcher(EditText editText, int maxLength) {
        this.mEditText = editText;
        this.mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!mTrimming) {
            mChangeStart = start;
            mChangeCount = count;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTrimming) {
            return;
        }
        if (s.length() > mMaxLength) {
            // Flagged so the deletes below do not trim again in this watcher.
            mTrimming = true;
            final int end = Math.min(mChangeStart + mChangeCount, s.length());
            // With max 5, pasting "xyz" after "abc" gives length 6, start 3, count 3: end = 6, cut
            // = min(1, 3) = 1, and deleting 5..6 leaves "abcxy".
            final int cut = Math.min(s.length() - mMaxLength, Math.min(mChangeCount, end));
            s.delete(end - cut, end);
            if (s.length() > mMaxLength) {
                s.delete(mMaxLength, s.length());
            }
            mTrimming = false;
        }
        // The string passed on is never longer than mMaxLength, and it is sent even when nothing
        // was trimmed.
        final CharSequence newString = s.subSequence(0, Math.min(s.length(), mMaxLength));
        afterTextChanged(newString.toString());
    }

    public abstract void afterTextChanged(String newText);
}
