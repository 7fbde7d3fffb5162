/*
 * Wraps the fmt_oncology_measurements layout: a FrameLayout root holding a NestedScrollView
 * content area, an error view wrapped as a nested LayoutErrorBinding, and three MeasurementsView
 * panels. Inflation passes the root to bind, which resolves the content area, then the error view,
 * then the three panels. It builds the binding only when all are present; the first absent ID ends
 * in a NullPointerException naming it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MeasurementsView;

public final class FmtOncologyMeasurementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here the scroll view is a child found by ID rather than the root, so it is a separate object
   * from rootView.
   */
  @NonNull
  public final NestedScrollView layoutContent;

  /**
   * Holds a nested binding rather than a raw View; LayoutErrorBinding.bind builds it from the view
   * found by ID.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  /** 
   * 血压测量
   */
  @NonNull
  public final MeasurementsView viewPressure;

  /** 
   * 体温测量
   */
  @NonNull
  public final MeasurementsView viewTemperature;

  /** 
   * 体重测量
   */
  @NonNull
  public final MeasurementsView viewWeight;

  private FmtOncologyMeasurementsBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView layoutContent, @NonNull LayoutErrorBinding layoutError,
      @NonNull MeasurementsView viewPressure, @NonNull MeasurementsView viewTemperature,
      @NonNull MeasurementsView viewWeight) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.viewPressure = viewPressure;
    this.viewTemperature = viewTemperature;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtOncologyMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtOncologyMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_oncology_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtOncologyMeasurementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutContent;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // Fetched as a plain View because it is only passed on to LayoutErrorBinding.bind. If that
      // call throws, the panel lookups after it never run.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.viewPressure;
      MeasurementsView viewPressure = ViewBindings.findChildViewById(rootView, id);
      if (viewPressure == null) {
        break missingId;
      }

      id = R.id.viewTemperature;
      MeasurementsView viewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (viewTemperature == null) {
        break missingId;
      }

      id = R.id.viewWeight;
      MeasurementsView viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // All six values are non-null here, which matches the @NonNull annotations on the fields.
      // The FrameLayout cast throws ClassCastException if the root is of another type.
      return new FmtOncologyMeasurementsBinding((FrameLayout) rootView, layoutContent,
          binding_layoutError, viewPressure, viewTemperature, viewWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
