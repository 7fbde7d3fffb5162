/*
 * Wraps a layout consisting of a single TextView, exposed both as the root and as viewTime, which
 * are the same object. inflate builds the view, attaches it to parent only when asked, and passes
 * it to bind, which checks for null and casts.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LiAppointmentTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewTime;

  private LiAppointmentTimeBinding(@NonNull TextView rootView, @NonNull TextView viewTime) {
    this.rootView = rootView;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the view comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false yields layout params for parent without adding the view; the
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_appointment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAppointmentTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the time view, so no child is searched; a root of another class throws
    // ClassCastException at this cast.
    TextView viewTime = (TextView) rootView;

    return new LiAppointmentTimeBinding((TextView) rootView, viewTime);
  }
}
