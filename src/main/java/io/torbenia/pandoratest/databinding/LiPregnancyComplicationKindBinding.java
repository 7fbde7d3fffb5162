/*
 * Binds the li_pregnancy_complication_kind layout, whose root is one CheckedTextView, reachable
 * through getRoot or the textView field. Both inflate overloads pass the inflated root to bind,
 * the only caller of the private constructor.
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

public final class LiPregnancyComplicationKindBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView;

  private LiPregnancyComplicationKindBinding(@NonNull CheckedTextView rootView,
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
  public static LiPregnancyComplicationKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPregnancyComplicationKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that container's layout params. Attachment is left to addView
    // and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.li_pregnancy_complication_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPregnancyComplicationKindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView are the same object; the cast throws ClassCastException for any root
    // that is not a CheckedTextView.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new LiPregnancyComplicationKindBinding((CheckedTextView) rootView, textView);
  }
}
