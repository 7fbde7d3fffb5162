/*
 * Exposes the nine ItemView children of fragment_online_doc_closed_item, which sit below a
 * NestedScrollView root. Either inflate variant ends in bind, which finds each child by id in the
 * order the fields are declared. It builds the binding only when all nine are present. The first
 * missing child stops the search with a NullPointerException carrying that child's resource name,
 * and the views after it are never looked up.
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

public final class FragmentOnlineDocClosedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All nine public fields are non-null whenever a binding exists, because bind refuses to
   * construct one after any failed lookup.
   */
  @NonNull
  public final ItemView viewActualBirthDate;

  @NonNull
  public final ItemView viewActualEndDate;

  @NonNull
  public final ItemView viewClosingDate;

  @NonNull
  public final ItemView viewClosingReason;

  @NonNull
  public final ItemView viewDiagnosisCode;

  @NonNull
  public final ItemView viewDiagnosisName;

  @NonNull
  public final ItemView viewEstimateEndDate;

  @NonNull
  public final ItemView viewLastMenstruationDate;

  @NonNull
  public final ItemView viewOpeningDate;

  /**
   * Private, so bind is the only path to an instance and the non-null guarantee on every field
   * holds.
   */
  private FragmentOnlineDocClosedItemBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView viewActualBirthDate, @NonNull ItemView viewActualEndDate,
      @NonNull ItemView viewClosingDate, @NonNull ItemView viewClosingReason,
      @NonNull ItemView viewDiagnosisCode, @NonNull ItemView viewDiagnosisName,
      @NonNull ItemView viewEstimateEndDate, @NonNull ItemView viewLastMenstruationDate,
      @NonNull ItemView viewOpeningDate) {
    this.rootView = rootView;
    this.viewActualBirthDate = viewActualBirthDate;
    this.viewActualEndDate = viewActualEndDate;
    this.viewClosingDate = viewClosingDate;
    this.viewClosingReason = viewClosingReason;
    this.viewDiagnosisCode = viewDiagnosisCode;
    this.viewDiagnosisName = viewDiagnosisName;
    this.viewEstimateEndDate = viewEstimateEndDate;
    this.viewLastMenstruationDate = viewLastMenstruationDate;
    this.viewOpeningDate = viewOpeningDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocClosedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocClosedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_online_doc_closed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocClosedItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it on the id that came back null.
    int id;
    // Every break skips the return and falls to the error lines below the block.
    missingId: {
      id = R.id.viewActualBirthDate;
      // The ItemView type is inferred from the target variable; a view of another type under this
      // id throws ClassCastException here rather than giving the missing-view message.
      ItemView viewActualBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualBirthDate == null) {
        break missingId;
      }

      id = R.id.viewActualEndDate;
      ItemView viewActualEndDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualEndDate == null) {
        break missingId;
      }

      id = R.id.viewClosingDate;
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

      id = R.id.viewEstimateEndDate;
      ItemView viewEstimateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimateEndDate == null) {
        break missingId;
      }

      id = R.id.viewLastMenstruationDate;
      ItemView viewLastMenstruationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLastMenstruationDate == null) {
        break missingId;
      }

      id = R.id.viewOpeningDate;
      ItemView viewOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningDate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a NestedScrollView.
      return new FragmentOnlineDocClosedItemBinding((NestedScrollView) rootView,
          viewActualBirthDate, viewActualEndDate, viewClosingDate, viewClosingReason,
          viewDiagnosisCode, viewDiagnosisName, viewEstimateEndDate, viewLastMenstruationDate,
          viewOpeningDate);
    }
    // Example: if viewClosingReason is missing, the first three lookups succeed, the fourth breaks
    // with id set to R.id.viewClosingReason, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
