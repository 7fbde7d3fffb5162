/*
 * Binds the layout_review layout, which is inflated straight into a required parent and exposes no
 * child views; the binding holds only its root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LayoutReviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutReviewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so bind receives parent
    // and getRoot returns that container rather than a new view.
    inflater.inflate(R.layout.layout_review, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutReviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutReviewBinding(rootView);
  }
}
