/*
 * Inflates the fragment_oncology_closed_item layout, or adopts a given view, and exposes five
 * ItemView children under a NestedScrollView root. The flow is inflate, then bind, then the
 * private constructor. bind looks up each child by id in a fixed order and stops at the first one
 * absent. Callers get either a fully populated binding or a NullPointerException naming that id,
 * so code using the fields never needs null checks.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentOncologyClosedItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemView viewClosingDate;

  @NonNull
  public final ItemView viewClosingReason;

  @NonNull
  public final ItemView viewDiagnosisCode;

  @NonNull
  public final ItemView viewDiagnosisName;

  @NonNull
  public final ItemView viewOpeningDate;

  private FragmentOncologyClosedItemBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView viewClosingDate, @NonNull ItemView viewClosingReason,
      @NonNull ItemView viewDiagnosisCode, @NonNull ItemView viewDiagnosisName,
      @NonNull ItemView viewOpeningDate) {
    this.rootView = rootView;
    this.viewClosingDate = viewClosingDate;
    this.viewClosingReason = viewClosingReason;
    this.viewDiagnosisCode = viewDiagnosisCode;
    this.viewDiagnosisName = viewDiagnosisName;
    this.viewOpeningDate = viewOpeningDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyClosedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and without container layout params; the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyClosedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the result is always the
    // item's own root. With true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_oncology_closed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyClosedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order. For example, if both viewDiagnosisName and viewOpeningDate
    // are absent, id still holds viewDiagnosisName when the block exits, and only that name is
    // reported.
    missingId: {
      id = R.id.viewClosingDate;
      // ViewBindings.findChildViewById searches only below rootView, not rootView itself. Its
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      ItemView viewClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (viewClosingDate == null) {
        break missingId;
      }

      id = R.id.viewClosingReason;
      ItemView viewClosingReason = ViewBindings.findChildViewById(rootView, id);
      if (viewClosingReason == null) {
        break missingId;
      }

      id = R.id.viewDiagnosisCode;
      ItemView viewDiagnosisCode = ViewBindings.findChildViewById(rootView, id);
      if (viewDiagnosisCode == null) {
        break missingId;
      }

      id = R.id.viewDiagnosisName;
      ItemView viewDiagnosisName = ViewBindings.findChildViewById(rootView, id);
      if (viewDiagnosisName == null) {
        break missingId;
      }

      id = R.id.viewOpeningDate;
      ItemView viewOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningDate == null) {
        break missingId;
      }

      // All five constructor parameters are ItemView, so swapping two arguments here still
      // compiles but wires the wrong view into a field.
      return new FragmentOncologyClosedItemBinding((NestedScrollView) rootView, viewClosingDate,
          viewClosingReason, viewDiagnosisCode, viewDiagnosisName, viewOpeningDate);
    }
    // This is reached only by a break, and id is then the resource that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
