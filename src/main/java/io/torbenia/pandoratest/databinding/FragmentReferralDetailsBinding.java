/*
 * Binds the referral details layout's views to typed fields, so a screen can reach them without
 * repeated lookups. Either inflate overload inflates the layout and ends in bind; a caller can
 * also pass an already inflated root straight to bind. bind looks up each required child by id in
 * a fixed order. It then either builds the holder or throws, naming the first id it could not
 * find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentReferralDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot as a RelativeLayout; bind
   * casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMakeAppointment;

  @NonNull
  public final TextView fio;

  @NonNull
  public final TextView fioHeader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView organisation;

  @NonNull
  public final TextView procedure;

  @NonNull
  public final TextView procedureHeader;

  @NonNull
  public final TextView speciality;

  @NonNull
  public final TextView specialityHeader;

  @NonNull
  public final View viewBottomShadow;

  /**
   * Private, so instances come only from bind, after every one of the eleven views has been found
   * non-null.
   */
  private FragmentReferralDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnMakeAppointment, @NonNull TextView fio, @NonNull TextView fioHeader,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView number,
      @NonNull TextView organisation, @NonNull TextView procedure,
      @NonNull TextView procedureHeader, @NonNull TextView speciality,
      @NonNull TextView specialityHeader, @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.btnMakeAppointment = btnMakeAppointment;
    this.fio = fio;
    this.fioHeader = fioHeader;
    this.nestedScrollView = nestedScrollView;
    this.number = number;
    this.organisation = organisation;
    this.procedure = procedure;
    this.procedureHeader = procedureHeader;
    this.speciality = speciality;
    this.specialityHeader = specialityHeader;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentReferralDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies layout params,
    // and any attachment happens in the next step. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_referral_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view fails here only once the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReferralDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before searching, so on a null result the break leaves the matching id for
    // the message. For example, with both fio and number absent, the search stops at fio and the
    // error names only fio.
    missingId: {
      id = R.id.btnMakeAppointment;
      TextView btnMakeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeAppointment == null) {
        break missingId;
      }

      id = R.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = R.id.fioHeader;
      TextView fioHeader = ViewBindings.findChildViewById(rootView, id);
      if (fioHeader == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.organisation;
      TextView organisation = ViewBindings.findChildViewById(rootView, id);
      if (organisation == null) {
        break missingId;
      }

      id = R.id.procedure;
      TextView procedure = ViewBindings.findChildViewById(rootView, id);
      if (procedure == null) {
        break missingId;
      }

      id = R.id.procedureHeader;
      TextView procedureHeader = ViewBindings.findChildViewById(rootView, id);
      if (procedureHeader == null) {
        break missingId;
      }

      id = R.id.speciality;
      TextView speciality = ViewBindings.findChildViewById(rootView, id);
      if (speciality == null) {
        break missingId;
      }

      id = R.id.specialityHeader;
      TextView specialityHeader = ViewBindings.findChildViewById(rootView, id);
      if (specialityHeader == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentReferralDetailsBinding((RelativeLayout) rootView, btnMakeAppointment, fio,
          fioHeader, nestedScrollView, number, organisation, procedure, procedureHeader, speciality,
          specialityHeader, viewBottomShadow);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // id/fio rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
