/*
 * Binds a LinearLayout root that holds an ImageView (viewIcon) and two TextViews
 * (viewAvailability, viewTitle). The inflate overloads build the tree from the layout and call
 * bind. bind resolves the children in the order availability, icon, title and constructs the
 * binding only when each of them is present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.layout_doctor_speciality.
 */
public final class LayoutDoctorSpecialityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewAvailability;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewTitle;

  private LayoutDoctorSpecialityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewAvailability, @NonNull ImageView viewIcon,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewAvailability = viewAvailability;
    this.viewIcon = viewIcon;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoctorSpecialityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoctorSpecialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and attached only on request, so the same bind call works
    // whether or not a parent was given.
    View root = inflater.inflate(R.layout.layout_doctor_speciality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoctorSpecialityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it searches. If viewIcon is absent, break exits with id
    // equal to R.id.viewIcon, and viewTitle is never looked up.
    missingId: {
      id = R.id.viewAvailability;
      TextView viewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailability == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new LayoutDoctorSpecialityBinding((LinearLayout) rootView, viewAvailability, viewIcon,
          viewTitle);
    }
    // The exception message carries the full resource name of the missing id, such as one ending
    // in id/viewTitle when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
