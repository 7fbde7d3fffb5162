/*
 * Maps the fragment_view_doctor_appointment layout, whose top view is a NestedScrollView, to typed
 * fields. These cover two LinearLayout rows with their SwitchCompat toggles, a third switch, a
 * reminders section and the included appointment layout. bind resolves the children by ID and
 * stops with an exception at the first absent one. For the scroll view field it reuses the root
 * instead of looking it up.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentViewDoctorAppointmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final LayoutAppointmentBinding layoutAppointment;

  @NonNull
  public final LinearLayout layoutReminders;

  /**
   * Refers to the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat reminderSwitch;

  private FragmentViewDoctorAppointmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout emailLayout, @NonNull SwitchCompat emailSwitch,
      @NonNull LayoutAppointmentBinding layoutAppointment, @NonNull LinearLayout layoutReminders,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout notificationLayout,
      @NonNull SwitchCompat notificationSwitch, @NonNull SwitchCompat reminderSwitch) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailSwitch = emailSwitch;
    this.layoutAppointment = layoutAppointment;
    this.layoutReminders = layoutReminders;
    this.nestedScrollView = nestedScrollView;
    this.notificationLayout = notificationLayout;
    this.notificationSwitch = notificationSwitch;
    this.reminderSwitch = reminderSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewDoctorAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewDoctorAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_view_doctor_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewDoctorAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailSwitch;
      SwitchCompat emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.layoutAppointment;
      View layoutAppointment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointment == null) {
        break missingId;
      }
      // LayoutAppointmentBinding.bind checks the included layout's own children and can throw
      // before the remaining lookups here run.
      LayoutAppointmentBinding binding_layoutAppointment = LayoutAppointmentBinding.bind(layoutAppointment);

      id = R.id.layoutReminders;
      LinearLayout layoutReminders = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminders == null) {
        break missingId;
      }

      // No ID lookup: the scroll view is the root itself. This cast throws ClassCastException if
      // the root is any other class, and it can never cause the missing-view error.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminderSwitch;
      SwitchCompat reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      // The same view is passed twice, so getRoot() and the nestedScrollView field return one
      // instance.
      return new FragmentViewDoctorAppointmentBinding((NestedScrollView) rootView, emailLayout,
          emailSwitch, binding_layoutAppointment, layoutReminders, nestedScrollView,
          notificationLayout, notificationSwitch, reminderSwitch);
    }
    // For example, with notificationSwitch absent, every lookup before it succeeded and id holds
    // R.id.notificationSwitch. The message then ends with :id/notificationSwitch, and
    // reminderSwitch is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
