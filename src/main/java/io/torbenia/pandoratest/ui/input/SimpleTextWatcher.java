/*
 * A TextWatcher whose before- and on-change callbacks are no-ops, so implementers only write
 * afterTextChanged.
 */
package io.torbenia.pandoratest.ui.input;

import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
