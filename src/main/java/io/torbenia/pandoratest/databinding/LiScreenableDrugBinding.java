/*
 * Wraps the li_screenable_drug layout, whose root is itself a ScreenableDrugView. The binding
 * therefore has no child lookups, and rootView and viewScreenableDrug hold the same object.
 * inflate creates the view and passes it to bind, which checks and casts the root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ScreenableDrugView;

public final class LiScreenableDrugBinding implements ViewBinding {
  @NonNull
  private final ScreenableDrugView rootView;

  @NonNull
  public final ScreenableDrugView viewScreenableDrug;

  private LiScreenableDrugBinding(@NonNull ScreenableDrugView rootView,
      @NonNull ScreenableDrugView viewScreenableDrug) {
    this.rootView = rootView;
    this.viewScreenableDrug = viewScreenableDrug;
  }

  @Override
  @NonNull
  public ScreenableDrugView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiScreenableDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiScreenableDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the view is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.li_screenable_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiScreenableDrugBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. The constructor below receives this
    // same object twice.
    ScreenableDrugView viewScreenableDrug = (ScreenableDrugView) rootView;

    return new LiScreenableDrugBinding((ScreenableDrugView) rootView, viewScreenableDrug);
  }
}
