/*
 * Binds the fmt_appointment_date layout: a FrameLayout root with an included error section, a
 * RecyclerView and five text views for address, med name, name, room and speciality. bind walks
 * the ids in field order. The error section is resolved as a View and wrapped by
 * LayoutErrorBinding.bind before the other ids are searched. The binding is constructed only when
 * all seven lookups return a view.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtAppointmentDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding over the included error layout, not a raw view.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewAddress;

  @NonNull
  public final TextView viewMedName;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewRoom;

  @NonNull
  public final TextView viewSpeciality;

  private FmtAppointmentDateBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull RecyclerView recyclerView,
      @NonNull TextView viewAddress, @NonNull TextView viewMedName, @NonNull TextView viewName,
      @NonNull TextView viewRoom, @NonNull TextView viewSpeciality) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.recyclerView = recyclerView;
    this.viewAddress = viewAddress;
    this.viewMedName = viewMedName;
    this.viewName = viewName;
    this.viewRoom = viewRoom;
    this.viewSpeciality = viewSpeciality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAppointmentDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAppointmentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards on request, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fmt_appointment_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAppointmentDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.layoutError;
      // Only the presence of the id is checked here. The next line wraps the view with
      // LayoutErrorBinding.bind, and anything that call throws passes out before recyclerView is
      // looked up.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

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

      // The cast requires the layout root to be a FrameLayout.
      return new FmtAppointmentDateBinding((FrameLayout) rootView, binding_layoutError,
          recyclerView, viewAddress, viewMedName, viewName, viewRoom, viewSpeciality);
    }
    // The block breaks at the first failure. If viewRoom and viewSpeciality are both absent, id is
    // R.id.viewRoom and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
