/*
 * Holds typed references to the three text views of the li_doctor layout under its
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind finds each
 * view by id in a set order and returns a filled holder, or throws a NullPointerException naming
 * the first id it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewAppointment;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewRoom;

  private LiDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewAppointment,
      @NonNull TextView viewName, @NonNull TextView viewRoom) {
    this.rootView = rootView;
    this.viewAppointment = viewAppointment;
    this.viewName = viewName;
    this.viewRoom = viewRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and it requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.li_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the code after the block knows which one failed. With
    // viewAppointment present and viewName absent, the exception names viewName.
    missingId: {
      id = R.id.viewAppointment;
      TextView viewAppointment = ViewBindings.findChildViewById(rootView, id);
      if (viewAppointment == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LiDoctorBinding((ConstraintLayout) rootView, viewAppointment, viewName, viewRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
