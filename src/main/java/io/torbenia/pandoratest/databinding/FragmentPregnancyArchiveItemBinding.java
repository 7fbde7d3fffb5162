/*
 * Gives typed access to the six ItemView rows of the fragment_pregnancy_archive_item layout under
 * a NestedScrollView root. The inflate overloads build the view tree and forward it to bind, which
 * can also be used on a tree inflated elsewhere. bind resolves the six IDs one after another, and
 * the binding is created only if each one is found. The first absent ID stops the search with a
 * NullPointerException that carries its resource name.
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

public final class FragmentPregnancyArchiveItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemView viewActualBirthDate;

  @NonNull
  public final ItemView viewActualEndDate;

  @NonNull
  public final ItemView viewArchivationDate;

  @NonNull
  public final ItemView viewEstimateEndDate;

  @NonNull
  public final ItemView viewInitializationDate;

  @NonNull
  public final ItemView viewReason;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentPregnancyArchiveItemBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView viewActualBirthDate, @NonNull ItemView viewActualEndDate,
      @NonNull ItemView viewArchivationDate, @NonNull ItemView viewEstimateEndDate,
      @NonNull ItemView viewInitializationDate, @NonNull ItemView viewReason) {
    this.rootView = rootView;
    this.viewActualBirthDate = viewActualBirthDate;
    this.viewActualEndDate = viewActualEndDate;
    this.viewArchivationDate = viewArchivationDate;
    this.viewEstimateEndDate = viewEstimateEndDate;
    this.viewInitializationDate = viewInitializationDate;
    this.viewReason = viewReason;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not derived from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pregnancy_archive_item, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyArchiveItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.viewActualBirthDate;
      // Each lookup is typed by its target variable. The found view must be an ItemView, or the
      // assignment throws ClassCastException.
      ItemView viewActualBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualBirthDate == null) {
        break missingId;
      }

      id = R.id.viewActualEndDate;
      ItemView viewActualEndDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActualEndDate == null) {
        break missingId;
      }

      id = R.id.viewArchivationDate;
      ItemView viewArchivationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewArchivationDate == null) {
        break missingId;
      }

      id = R.id.viewEstimateEndDate;
      ItemView viewEstimateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimateEndDate == null) {
        break missingId;
      }

      id = R.id.viewInitializationDate;
      ItemView viewInitializationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewInitializationDate == null) {
        break missingId;
      }

      id = R.id.viewReason;
      ItemView viewReason = ViewBindings.findChildViewById(rootView, id);
      if (viewReason == null) {
        break missingId;
      }

      // Because of this root cast, the binding applies only to trees whose root is a
      // NestedScrollView.
      return new FragmentPregnancyArchiveItemBinding((NestedScrollView) rootView,
          viewActualBirthDate, viewActualEndDate, viewArchivationDate, viewEstimateEndDate,
          viewInitializationDate, viewReason);
    }
    // The checks run in field order, so if both viewArchivationDate and viewReason are absent,
    // only viewArchivationDate is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
