/*
 * A serializable check on a text value, with the error text to show when it fails.
 */
package io.torbenia.pandoratest.ui.input;

import java.io.Serializable;

public interface Validator extends Serializable {
    boolean isValid(CharSequence value);
    String getError();
}
