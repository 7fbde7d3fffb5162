/*
 * Binds the fmt_appointment_doctor_speciality layout, whose NestedScrollView root holds an
 * included error section, a RecyclerView and a no-data text. bind resolves them in that order and
 * wraps the error section with LayoutErrorBinding.bind. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtAppointmentDoctorSpecialityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The field name matches the id R.id.errorLayout that bind looks up, and it holds a nested
   * binding rather than a view.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  private FmtAppointmentDoctorSpecialityBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAppointmentDoctorSpecialityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAppointmentDoctorSpecialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fmt_appointment_doctor_speciality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAppointmentDoctorSpecialityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapping happens before recyclerView is looked up, so an exception from the nested bind is
      // reported ahead of any later missing id.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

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

      // The cast requires the layout root to be a NestedScrollView.
      return new FmtAppointmentDoctorSpecialityBinding((NestedScrollView) rootView,
          binding_errorLayout, recyclerView, viewNoData);
    }
    // With errorLayout present but recyclerView missing, id is R.id.recyclerView and viewNoData is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
