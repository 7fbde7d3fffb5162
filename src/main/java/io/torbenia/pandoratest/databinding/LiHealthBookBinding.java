/*
 * Wraps the li_health_book layout, whose root is a single MeasurementsView; the root and the
 * measurementsView field are the same object. inflate creates it, and bind only null-checks and
 * casts it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MeasurementsView;

public final class LiHealthBookBinding implements ViewBinding {
  @NonNull
  private final MeasurementsView rootView;

  @NonNull
  public final MeasurementsView measurementsView;

  private LiHealthBookBinding(@NonNull MeasurementsView rootView,
      @NonNull MeasurementsView measurementsView) {
    this.rootView = rootView;
    this.measurementsView = measurementsView;
  }

  @Override
  @NonNull
  public MeasurementsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHealthBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHealthBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done below, not by the inflater, so attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.li_health_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHealthBookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MeasurementsView throws ClassCastException here.
    MeasurementsView measurementsView = (MeasurementsView) rootView;

    return new LiHealthBookBinding((MeasurementsView) rootView, measurementsView);
  }
}
