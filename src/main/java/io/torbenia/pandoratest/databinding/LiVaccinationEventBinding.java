/*
 * Binds the row layout li_vaccination_event, whose root is itself the only view: a
 * CheckedTextView. inflate builds the layout and hands the root to bind. bind casts the root and
 * stores it twice, as the root and as textView, so both fields refer to the same view.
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

/**
 * Holds the views of R.layout.li_vaccination_event.
 */
public final class LiVaccinationEventBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView;

  private LiVaccinationEventBinding(@NonNull CheckedTextView rootView,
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
  public static LiVaccinationEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiVaccinationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attaching is left to
    // the next step, so the method returns the row and not the parent.
    View root = inflater.inflate(R.layout.li_vaccination_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiVaccinationEventBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new LiVaccinationEventBinding((CheckedTextView) rootView, textView);
  }
}
