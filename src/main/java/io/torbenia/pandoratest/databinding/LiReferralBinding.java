/*
 * Maps the li_referral layout, a LinearLayout root with three text views, onto final fields for
 * details, number and organisation. inflate builds the view tree and hands the root to bind. bind
 * finds the three children by id and returns the holder only if all exist; otherwise it throws
 * with the name of the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView organisation;

  /**
   * Reached only from bind, so every argument here has already passed its null check.
   */
  private LiReferralBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView number, @NonNull TextView organisation) {
    this.rootView = rootView;
    this.details = details;
    this.number = number;
    this.organisation = organisation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // so the returned root is always the layout itself. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.li_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiReferralBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // details is searched first, then number, then organisation. The first null exits the block
    // with id still naming that view, so later ones are not searched.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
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

      // A root of a type other than LinearLayout throws ClassCastException here.
      return new LiReferralBinding((LinearLayout) rootView, details, number, organisation);
    }
    // For example: "Missing required view with ID: io.torbenia.pandoratest:id/number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
