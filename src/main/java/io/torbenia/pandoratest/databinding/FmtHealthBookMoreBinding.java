/*
 * Wraps the fmt_health_book_more layout, rooted in a NestedScrollView, and exposes one
 * MeasurementsView and three TextViews as final fields. The inflate overloads create the tree and
 * pass it to bind. bind fetches the four children in declaration order, each typed by the variable
 * it is assigned to, and builds the binding only once all four are present. An absent view aborts
 * with a NullPointerException that names it.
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

public final class FmtHealthBookMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MeasurementsView measurementsView;

  @NonNull
  public final TextView textViewAddValue;

  @NonNull
  public final TextView textViewAllValues;

  @NonNull
  public final TextView textViewEditTargetValue;

  private FmtHealthBookMoreBinding(@NonNull NestedScrollView rootView,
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
  public static FmtHealthBookMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtHealthBookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated root, not the parent, comes back as the
    // return value. Adding it to the parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fmt_health_book_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtHealthBookMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.measurementsView;
      // The lookup's result type is inferred from this declaration. A view with this ID that is
      // not a MeasurementsView throws ClassCastException instead of reaching the null check.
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

      return new FmtHealthBookMoreBinding((NestedScrollView) rootView, measurementsView,
          textViewAddValue, textViewAllValues, textViewEditTargetValue);
    }
    // Reached only by a break, when id still holds the last ID tried, which is the missing one.
    // For example, an absent textViewAllValues stops the walk before textViewEditTargetValue is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
