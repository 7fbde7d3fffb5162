/*
 * Wraps a layout whose root is a single CheckedTextView, exposed both as the root and as textView,
 * which are the same object. inflate creates the view, optionally attaches it to parent, and hands
 * it to bind for checking and casting.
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

public final class LiAppealTypeBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView;

  private LiAppealTypeBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAppealTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the view has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAppealTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the addView below runs on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_appeal_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAppealTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made because the root is the only view; a root that is not a CheckedTextView
    // throws ClassCastException here.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new LiAppealTypeBinding((CheckedTextView) rootView, textView);
  }
}
