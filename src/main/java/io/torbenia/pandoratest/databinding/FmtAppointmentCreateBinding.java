/*
 * Binds the fmt_appointment_create layout: a RelativeLayout root with a make-button text, a
 * success image, a nested scroll view, a bottom shadow view and an included appointment section.
 * bind resolves the children in field order. The included section is found as a plain View and
 * then handed to LayoutAppointmentBinding.bind, so its field holds a nested binding rather than a
 * view. A missing id ends in a NullPointerException that names it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtAppointmentCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonMake;

  @NonNull
  public final ImageView imageViewSuccess;

  /**
   * Nested binding for the included layout; its inner views are reached through it, not directly
   * from this class.
   */
  @NonNull
  public final LayoutAppointmentBinding layoutAppointment;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View viewBottomShadow;

  private FmtAppointmentCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonMake, @NonNull ImageView imageViewSuccess,
      @NonNull LayoutAppointmentBinding layoutAppointment,
      @NonNull NestedScrollView nestedScrollView, @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.buttonMake = buttonMake;
    this.imageViewSuccess = imageViewSuccess;
    this.layoutAppointment = layoutAppointment;
    this.nestedScrollView = nestedScrollView;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAppointmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAppointmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; a true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fmt_appointment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAppointmentCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.buttonMake;
      TextView buttonMake = ViewBindings.findChildViewById(rootView, id);
      if (buttonMake == null) {
        break missingId;
      }

      id = R.id.imageViewSuccess;
      ImageView imageViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccess == null) {
        break missingId;
      }

      id = R.id.layoutAppointment;
      // Found as a plain View because only its id is checked here; its inner views are resolved by
      // the nested bind call below.
      View layoutAppointment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointment == null) {
        break missingId;
      }
      // This runs before nestedScrollView is looked up, so an exception from the nested bind
      // surfaces first and passes out unchanged, since nothing here catches it.
      LayoutAppointmentBinding binding_layoutAppointment = LayoutAppointmentBinding.bind(layoutAppointment);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      return new FmtAppointmentCreateBinding((RelativeLayout) rootView, buttonMake, imageViewSuccess,
          binding_layoutAppointment, nestedScrollView, viewBottomShadow);
    }
    // For example, if every lookup up to nestedScrollView succeeds but viewBottomShadow is absent,
    // id is R.id.viewBottomShadow and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
