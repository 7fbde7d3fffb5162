/*
 * Holds typed references to the views of the li_doctor_appointment layout, whose root is a
 * SwipeRevealLayout. Either inflate overload creates the view tree and hands it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up each required child by id in a
 * fixed order. The first lookup that fails ends the search with a NullPointerException naming that
 * id, so a holder is built only when all eight children and the root are present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LiDoctorAppointmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView appointmentDate;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView cabinetNumber;

  @NonNull
  public final TextView details;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final View leftLine;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  private LiDoctorAppointmentBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull TextView appointmentDate, @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull TextView cabinetNumber, @NonNull TextView details,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout layoutEditDelete,
      @NonNull View leftLine, @NonNull SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cabinetNumber = cabinetNumber;
    this.details = details;
    this.itemLayout = itemLayout;
    this.layoutEditDelete = layoutEditDelete;
    this.leftLine = leftLine;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDoctorAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDoctorAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // left to the next step, so when attachToParent is true parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.li_doctor_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDoctorAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id set
    // to the first missing view. For example, if appointmentDate is found but btnDelete is not,
    // the message names btnDelete.
    missingId: {
      id = R.id.appointmentDate;
      TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cabinetNumber;
      TextView cabinetNumber = ViewBindings.findChildViewById(rootView, id);
      if (cabinetNumber == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      // The root is itself this view, so no lookup is done; a root that is not a SwipeRevealLayout
      // fails here with ClassCastException.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      return new LiDoctorAppointmentBinding((SwipeRevealLayout) rootView, appointmentDate,
          btnDelete, btnEdit, cabinetNumber, details, itemLayout, layoutEditDelete, leftLine,
          swipeRevealLayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
