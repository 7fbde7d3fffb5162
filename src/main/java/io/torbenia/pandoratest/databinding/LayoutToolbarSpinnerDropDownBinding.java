/*
 * Wraps a layout whose root is a lone TextView and has no other fields, so the binding only gives
 * typed access to that root. inflate builds the view from the drop-down layout, attaches it if
 * asked, and passes it to bind.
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

public final class LayoutToolbarSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutToolbarSpinnerDropDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is created without layout params
    // from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is left to
    // the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSpinnerDropDownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the root itself is the bound view, and a root of another class
    // throws ClassCastException at this cast.
    return new LayoutToolbarSpinnerDropDownBinding((TextView) rootView);
  }
}
