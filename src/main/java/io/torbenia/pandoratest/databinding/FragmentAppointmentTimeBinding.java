/*
 * Binds the fragment_appointment_time layout, rooted in a NestedScrollView, to one RecyclerView
 * and six TextViews. The inflate overloads turn the layout into views and pass the root to bind,
 * which checks the seven ids one by one and returns the binding only if all resolve. Otherwise
 * bind throws a NullPointerException naming the first id that is missing.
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

public final class FragmentAppointmentTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewAddress;

  @NonNull
  public final TextView viewDate;

  @NonNull
  public final TextView viewMedName;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewRoom;

  @NonNull
  public final TextView viewSpeciality;

  private FragmentAppointmentTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewAddress,
      @NonNull TextView viewDate, @NonNull TextView viewMedName, @NonNull TextView viewName,
      @NonNull TextView viewRoom, @NonNull TextView viewSpeciality) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewAddress = viewAddress;
    this.viewDate = viewDate;
    this.viewMedName = viewMedName;
    this.viewName = viewName;
    this.viewRoom = viewRoom;
    this.viewSpeciality = viewSpeciality;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so placing getRoot() in a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; the addView step below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appointment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentTimeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order of checks: recyclerView, viewAddress, viewDate, viewMedName, viewName, viewRoom,
    // viewSpeciality; the first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAddress;
      TextView viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.viewDate;
      TextView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewMedName;
      TextView viewMedName = ViewBindings.findChildViewById(rootView, id);
      if (viewMedName == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewRoom;
      TextView viewRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewRoom == null) {
        break missingId;
      }

      id = R.id.viewSpeciality;
      TextView viewSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeciality == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentAppointmentTimeBinding((NestedScrollView) rootView, recyclerView,
          viewAddress, viewDate, viewMedName, viewName, viewRoom, viewSpeciality);
    }
    // Example: with viewDate and viewRoom both absent, the checks stop at viewDate, so only its
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
