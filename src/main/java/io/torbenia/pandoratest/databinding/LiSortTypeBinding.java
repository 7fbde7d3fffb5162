/*
 * Wraps the li_sort_type layout, whose root is a single CheckedTextView. There is nothing to look
 * up, so rootView and textView are the same object. inflate builds the view and bind checks and
 * casts it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LiSortTypeBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView;

  private LiSortTypeBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_sort_type, parent, false);
    // attachToParent true calls addView on parent, so parent must then be non-null. Otherwise
    // parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSortTypeBinding bind(@NonNull View rootView) {
    // A cast of null would pass, so this check keeps a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView throws ClassCastException. The same object is then
    // stored as both root and textView.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new LiSortTypeBinding((CheckedTextView) rootView, textView);
  }
}
