package io.torbenia.pandoratest.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text at most mMaxLength characters and passes the capped text to subclasses.
 */
public abstract class LengthTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final int mMaxLength;

    public LengthTextWatcher(EditText editText, int maxLength) {
        this.mEditText = editText;
        this.mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This is the length after the change. With 10 characters, replacing 2 with 5 gives 13.
        final int len = s.length() - count + after;
        if (len > mMaxLength) {
            // Detached so the setText below does not call back into this watcher.
            mEditText.removeTextChangedListener(this);
            final int selection = mEditText.getSelectionEnd();
            final CharSequence newString = s.subSequence(0, Math.min(s.length(), mMaxLength));
            mEditText.setText(newString);
            mEditText.setSelection(Math.min(selection, newString.length()));
            mEditText.addTextChangedListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Capped again so subclasses never get more than mMaxLength characters.
        final CharSequence newString = s.subSequence(0, Math.min(s.length(), mMaxLength));
        afterTextChanged(newString.toString());
    }

    public abstract void afterTextChanged(String newText);
}
