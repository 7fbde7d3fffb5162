/*
 * Wraps the li_oncology_event_place layout, which consists of one CheckedTextView acting as root
 * and as the sole exposed view. The inflate overloads inflate it and pass the result to bind,
 * which does no child search. bind only rejects null and casts.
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

public final class LiOncologyEventPlaceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  private LiOncologyEventPlaceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOncologyEventPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOncologyEventPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the CheckedTextView itself. Attaching afterwards requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.li_oncology_event_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOncologyEventPlaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast gives checkedTextView and rootView the same object. A root of another type throws
    // ClassCastException.
    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    return new LiOncologyEventPlaceBinding((CheckedTextView) rootView, checkedTextView);
  }
}
