/*
 * Binds the menu footer layout, whose root is itself the single TextView. bind does no child
 * lookups. It only checks the root for null, casts it, and stores it both as rootView and as
 * title. A root that is not a TextView throws ClassCastException.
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

public final class LayoutMenuFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private LayoutMenuFooterBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the footer view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation; the separate addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuFooterBinding bind(@NonNull View rootView) {
    // Explicit run-time check, since the annotation alone does not stop a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView refer to the same TextView, so changing title's text changes the root's
    // text.
    TextView title = (TextView) rootView;

    return new LayoutMenuFooterBinding((TextView) rootView, title);
  }
}
