/*
 * Binds a scrolling layout to typed fields: contact and reason sections, each with header and
 * value texts, plus a message text. Both inflate overloads end in bind, which finds ten children
 * in a fixed order. bind then either returns the holder or throws, naming the first id not found.
 * The root is a NestedScrollView and is exposed only through getRoot.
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

public final class FragmentRequestUpdatePassportBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type; bind casts the given root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two section containers are bound as well as the texts inside them, so each section is
   * reachable as one view.
   */
  @NonNull
  public final RelativeLayout layoutContacts;

  @NonNull
  public final RelativeLayout layoutReason;

  @NonNull
  public final TextView viewEmail;

  @NonNull
  public final TextView viewEmailHeader;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final TextView viewPhone;

  @NonNull
  public final TextView viewPhoneHeader;

  @NonNull
  public final TextView viewReason;

  @NonNull
  public final TextView viewReasonHeader;

  @NonNull
  public final TextView viewReasonHint;

  /**
   * Private, so instances come only from bind, after all ten children have been found non-null.
   */
  private FragmentRequestUpdatePassportBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout layoutContacts, @NonNull RelativeLayout layoutReason,
      @NonNull TextView viewEmail, @NonNull TextView viewEmailHeader, @NonNull TextView viewMessage,
      @NonNull TextView viewPhone, @NonNull TextView viewPhoneHeader, @NonNull TextView viewReason,
      @NonNull TextView viewReasonHeader, @NonNull TextView viewReasonHint) {
    this.rootView = rootView;
    this.layoutContacts = layoutContacts;
    this.layoutReason = layoutReason;
    this.viewEmail = viewEmail;
    this.viewEmailHeader = viewEmailHeader;
    this.viewMessage = viewMessage;
    this.viewPhone = viewPhone;
    this.viewPhoneHeader = viewPhoneHeader;
    this.viewReason = viewReason;
    this.viewReasonHeader = viewReasonHeader;
    this.viewReasonHint = viewReasonHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentRequestUpdatePassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestUpdatePassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params, and a true
    // attachToParent needs it to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_request_update_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view fails only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRequestUpdatePassportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Containers are checked before the texts, so a layout lacking both layoutReason and
    // viewReason fails naming layoutReason, the first in this order.
    missingId: {
      id = R.id.layoutContacts;
      RelativeLayout layoutContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContacts == null) {
        break missingId;
      }

      id = R.id.layoutReason;
      RelativeLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      TextView viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.viewEmailHeader;
      TextView viewEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailHeader == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      TextView viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewPhoneHeader;
      TextView viewPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneHeader == null) {
        break missingId;
      }

      id = R.id.viewReason;
      TextView viewReason = ViewBindings.findChildViewById(rootView, id);
      if (viewReason == null) {
        break missingId;
      }

      id = R.id.viewReasonHeader;
      TextView viewReasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewReasonHeader == null) {
        break missingId;
      }

      id = R.id.viewReasonHint;
      TextView viewReasonHint = ViewBindings.findChildViewById(rootView, id);
      if (viewReasonHint == null) {
        break missingId;
      }

      // All ten lookups passed; a root that is not a NestedScrollView fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentRequestUpdatePassportBinding((NestedScrollView) rootView, layoutContacts,
          layoutReason, viewEmail, viewEmailHeader, viewMessage, viewPhone, viewPhoneHeader,
          viewReason, viewReasonHeader, viewReasonHint);
    }
    // The numeric id left by the break is turned into its resource name, so the message names the
    // view, for example a name ending in id/viewPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
