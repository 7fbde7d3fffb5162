/*
 * Wraps a layout made of a single TextView used as the spinner item, giving typed access to that
 * root only. inflate creates the view detached, optionally adds it to parent, and bind checks and
 * casts it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LayoutToolbarSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutToolbarSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is left unattached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes parent's layout params without adding the view; the
    // addView below runs only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_toolbar_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the TextView, so binding is just this cast; any other root class throws
    // ClassCastException.
    return new LayoutToolbarSpinnerItemBinding((TextView) rootView);
  }
}
