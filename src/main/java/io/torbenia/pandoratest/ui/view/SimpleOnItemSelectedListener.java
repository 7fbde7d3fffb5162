/*
 * Makes onNothingSelected a no-op default, so only onItemSelected needs implementing, even as a
 * lambda.
 */
package io.torbenia.pandoratest.ui.view;

import android.widget.AdapterView;

public interface SimpleOnItemSelectedListener extends AdapterView.OnItemSelectedListener {

    @Override
    default void onNothingSelected(AdapterView<?> adapterView) {

    }

}
