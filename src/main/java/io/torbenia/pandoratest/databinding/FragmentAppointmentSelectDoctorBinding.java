/*
 * Binds the fragment_appointment_select_doctor layout, rooted in a RelativeLayout, to a
 * RecyclerView, a TextView and two included layouts. The included errorLayout and
 * layoutStickyHeader views are not exposed directly: bind finds each by id and passes it to its
 * own binding class's bind, and the resulting nested bindings become the fields. As in the other
 * bindings, both inflate overloads end in bind, which throws on the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentAppointmentSelectDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutStickyHeaderMedInstitutionBinding layoutStickyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  private FragmentAppointmentSelectDoctorBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErrorBinding errorLayout,
      @NonNull LayoutStickyHeaderMedInstitutionBinding layoutStickyHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.layoutStickyHeader = layoutStickyHeader;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentSelectDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentSelectDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appointment_select_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentSelectDoctorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorLayout;
      // Typed as plain View because it is only handed straight to the nested binding's bind below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup, so any exception from it surfaces
      // before later ids are checked.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.layoutStickyHeader;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      LayoutStickyHeaderMedInstitutionBinding binding_layoutStickyHeader = LayoutStickyHeaderMedInstitutionBinding.bind(layoutStickyHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      TextView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw included views, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentAppointmentSelectDoctorBinding((RelativeLayout) rootView,
          binding_errorLayout, binding_layoutStickyHeader, recyclerView, viewNoData);
    }
    // id names the first failed lookup, e.g. R.id.layoutStickyHeader when errorLayout was found
    // but the header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
