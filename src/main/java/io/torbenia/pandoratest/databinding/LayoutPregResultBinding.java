/*
 * Wraps the layout_preg_result layout, whose root is a single CheckedTextView with no children, so
 * bind needs no id lookups and only checks for null and casts.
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

public final class LayoutPregResultBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView radioButton;

  private LayoutPregResultBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_preg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // radioButton and the root are the same view object; a root that is not a CheckedTextView
    // throws ClassCastException here.
    CheckedTextView radioButton = (CheckedTextView) rootView;

    return new LayoutPregResultBinding((CheckedTextView) rootView, radioButton);
  }
}
