/*
 * Holds the twelve named children of fragment_online_doc_event, all below a NestedScrollView root:
 * seven ItemView and five TextView instances. inflate produces the root and passes it to bind,
 * which looks up each child in field order. It builds the binding only when every one is found. On
 * the first miss it stops and throws a NullPointerException carrying that child's resource name,
 * so a single call reports at most one missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentOnlineDocEventBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields are ordered by name, not by type; the declared type of each one decides what its lookup
   * result is cast to.
   */
  @NonNull
  public final TextView viewConfirmation;

  @NonNull
  public final ItemView viewDates;

  @NonNull
  public final ItemView viewDoctorComment;

  @NonNull
  public final ItemView viewName;

  @NonNull
  public final ItemView viewPatientComment;

  @NonNull
  public final TextView viewPickPlace;

  @NonNull
  public final ItemView viewPlace;

  @NonNull
  public final TextView viewRejection;

  @NonNull
  public final ItemView viewRescheduledDate;

  @NonNull
  public final TextView viewRescheduling;

  @NonNull
  public final ItemView viewScheduledDate;

  @NonNull
  public final TextView viewUnconfirmation;

  /**
   * Private, so every instance comes from bind with all twelve references checked for null.
   */
  private FragmentOnlineDocEventBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView viewConfirmation, @NonNull ItemView viewDates,
      @NonNull ItemView viewDoctorComment, @NonNull ItemView viewName,
      @NonNull ItemView viewPatientComment, @NonNull TextView viewPickPlace,
      @NonNull ItemView viewPlace, @NonNull TextView viewRejection,
      @NonNull ItemView viewRescheduledDate, @NonNull TextView viewRescheduling,
      @NonNull ItemView viewScheduledDate, @NonNull TextView viewUnconfirmation) {
    this.rootView = rootView;
    this.viewConfirmation = viewConfirmation;
    this.viewDates = viewDates;
    this.viewDoctorComment = viewDoctorComment;
    this.viewName = viewName;
    this.viewPatientComment = viewPatientComment;
    this.viewPickPlace = viewPickPlace;
    this.viewPlace = viewPlace;
    this.viewRejection = viewRejection;
    this.viewRescheduledDate = viewRescheduledDate;
    this.viewRescheduling = viewRescheduling;
    this.viewScheduledDate = viewScheduledDate;
    this.viewUnconfirmation = viewUnconfirmation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-based layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView by hand needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_online_doc_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocEventBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that came back null.
    int id;
    // Any break skips the constructor call and lands on the error lines after the block.
    missingId: {
      id = R.id.viewConfirmation;
      // findChildViewById takes TextView as its type from the target variable; a different view
      // type under this id throws ClassCastException here instead of reaching the missing-view
      // message.
      TextView viewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmation == null) {
        break missingId;
      }

      id = R.id.viewDates;
      ItemView viewDates = ViewBindings.findChildViewById(rootView, id);
      if (viewDates == null) {
        break missingId;
      }

      id = R.id.viewDoctorComment;
      ItemView viewDoctorComment = ViewBindings.findChildViewById(rootView, id);
      if (viewDoctorComment == null) {
        break missingId;
      }

      id = R.id.viewName;
      ItemView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewPatientComment;
      ItemView viewPatientComment = ViewBindings.findChildViewById(rootView, id);
      if (viewPatientComment == null) {
        break missingId;
      }

      id = R.id.viewPickPlace;
      TextView viewPickPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPickPlace == null) {
        break missingId;
      }

      id = R.id.viewPlace;
      ItemView viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      id = R.id.viewRejection;
      TextView viewRejection = ViewBindings.findChildViewById(rootView, id);
      if (viewRejection == null) {
        break missingId;
      }

      id = R.id.viewRescheduledDate;
      ItemView viewRescheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (viewRescheduledDate == null) {
        break missingId;
      }

      id = R.id.viewRescheduling;
      TextView viewRescheduling = ViewBindings.findChildViewById(rootView, id);
      if (viewRescheduling == null) {
        break missingId;
      }

      id = R.id.viewScheduledDate;
      ItemView viewScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduledDate == null) {
        break missingId;
      }

      id = R.id.viewUnconfirmation;
      TextView viewUnconfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewUnconfirmation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even when all
      // twelve children were found.
      return new FragmentOnlineDocEventBinding((NestedScrollView) rootView, viewConfirmation,
          viewDates, viewDoctorComment, viewName, viewPatientComment, viewPickPlace, viewPlace,
          viewRejection, viewRescheduledDate, viewRescheduling, viewScheduledDate,
          viewUnconfirmation);
    }
    // Example: if only viewRescheduling is missing, nine lookups succeed and the tenth breaks, so
    // the message names R.id.viewRescheduling; viewScheduledDate and viewUnconfirmation are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
