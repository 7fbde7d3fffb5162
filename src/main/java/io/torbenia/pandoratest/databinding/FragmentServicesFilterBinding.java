/*
 * Exposes the services filter layout: six checkboxes and an included OK/Cancel button section,
 * under a LinearLayout root. Either inflate overload creates R.layout.fragment_services_filter and
 * hands the root to bind. bind resolves the seven ids in a fixed order and builds the instance
 * only when every lookup returns a view. The first id that is missing stops the search and ends in
 * a NullPointerException naming that id, so callers can rely on every checkbox field being
 * present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentServicesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxNotRendered;

  @NonNull
  public final CheckBox checkboxRendered;

  @NonNull
  public final CheckBox checkboxTypeEmergency;

  @NonNull
  public final CheckBox checkboxTypeRegion;

  @NonNull
  public final CheckBox checkboxTypeRendered;

  @NonNull
  public final CheckBox checkboxUnconfirmed;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  private FragmentServicesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxNotRendered, @NonNull CheckBox checkboxRendered,
      @NonNull CheckBox checkboxTypeEmergency, @NonNull CheckBox checkboxTypeRegion,
      @NonNull CheckBox checkboxTypeRendered, @NonNull CheckBox checkboxUnconfirmed,
      @NonNull LayoutDialogOkCancelBinding layoutButtons) {
    this.rootView = rootView;
    this.checkboxNotRendered = checkboxNotRendered;
    this.checkboxRendered = checkboxRendered;
    this.checkboxTypeEmergency = checkboxTypeEmergency;
    this.checkboxTypeRegion = checkboxTypeRegion;
    this.checkboxTypeRendered = checkboxTypeRendered;
    this.checkboxUnconfirmed = checkboxUnconfirmed;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The root then carries no parent-derived layout params
    // until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here, because attach is forced
    // to false. The explicit addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.fragment_services_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. If both checkboxNotRendered and
      // checkboxRendered are absent, only checkboxNotRendered is reported, because the first
      // failed check breaks out before the others are tried.
      id = R.id.checkboxNotRendered;
      CheckBox checkboxNotRendered = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotRendered == null) {
        break missingId;
      }

      id = R.id.checkboxRendered;
      CheckBox checkboxRendered = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRendered == null) {
        break missingId;
      }

      id = R.id.checkboxTypeEmergency;
      CheckBox checkboxTypeEmergency = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTypeEmergency == null) {
        break missingId;
      }

      id = R.id.checkboxTypeRegion;
      CheckBox checkboxTypeRegion = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTypeRegion == null) {
        break missingId;
      }

      id = R.id.checkboxTypeRendered;
      CheckBox checkboxTypeRendered = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTypeRendered == null) {
        break missingId;
      }

      id = R.id.checkboxUnconfirmed;
      CheckBox checkboxUnconfirmed = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUnconfirmed == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The button section is looked up as a plain View and then wrapped by its own binding. That
      // binding's bind performs its own checks on the buttons inside it.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      // This point is reached only when all seven lookups succeeded. The cast then requires the
      // root to be a LinearLayout, and a different root type raises ClassCastException.
      return new FragmentServicesFilterBinding((LinearLayout) rootView, checkboxNotRendered,
          checkboxRendered, checkboxTypeEmergency, checkboxTypeRegion, checkboxTypeRendered,
          checkboxUnconfirmed, binding_layoutButtons);
    }
    // id holds the last id that was assigned before the break, which is the missing one.
    // getResourceName turns it into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
