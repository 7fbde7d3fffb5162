/*
 * Gives typed access to the fragment_online_doc_indicator layout: a NestedScrollView holding a
 * MeasurementsView and three text views. inflate builds the tree and passes it to bind. bind finds
 * the four children by id in a fixed order and returns an instance only when all of them exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MeasurementsView;

public final class FragmentOnlineDocIndicatorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The type comes from the app's ui.view package. The lookup is typed, so this field holds an
   * instance of that class.
   */
  @NonNull
  public final MeasurementsView measurementsView;

  @NonNull
  public final TextView textViewAddValue;

  @NonNull
  public final TextView textViewAllValues;

  @NonNull
  public final TextView textViewEditTargetValue;

  private FragmentOnlineDocIndicatorBinding(@NonNull NestedScrollView rootView,
      @NonNull MeasurementsView measurementsView, @NonNull TextView textViewAddValue,
      @NonNull TextView textViewAllValues, @NonNull TextView textViewEditTargetValue) {
    this.rootView = rootView;
    this.measurementsView = measurementsView;
    this.textViewAddValue = textViewAddValue;
    this.textViewAllValues = textViewAllValues;
    this.textViewEditTargetValue = textViewEditTargetValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned. The optional parent only
    // supplies layout parameters, and attachment happens by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_online_doc_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run as measurementsView, textViewAddValue, textViewAllValues,
    // textViewEditTargetValue. If measurementsView is absent, the later views are never searched.
    missingId: {
      id = R.id.measurementsView;
      MeasurementsView measurementsView = ViewBindings.findChildViewById(rootView, id);
      if (measurementsView == null) {
        break missingId;
      }

      id = R.id.textViewAddValue;
      TextView textViewAddValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddValue == null) {
        break missingId;
      }

      id = R.id.textViewAllValues;
      TextView textViewAllValues = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllValues == null) {
        break missingId;
      }

      id = R.id.textViewEditTargetValue;
      TextView textViewEditTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditTargetValue == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null. A root of a type other than
      // NestedScrollView still fails this cast with ClassCastException.
      return new FragmentOnlineDocIndicatorBinding((NestedScrollView) rootView, measurementsView,
          textViewAddValue, textViewAllValues, textViewEditTargetValue);
    }
    // The message names the id, for example io.torbenia.pandoratest:id/textViewAddValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
