/*
 * Binds the li_online_doc_event layout, whose root is a SwipeRevealLayout from the
 * swipereveallayout library. inflate turns the layout resource into views and passes the root to
 * bind. bind finds ten required child views by id and exposes them, together with the root,
 * through final public fields. The swipeLayout field and getRoot both refer to the root view
 * itself, so either one can be used to drive the swipe container.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LiOnlineDocEventBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView imageDoctorState;

  @NonNull
  public final ImageView imagePatientState;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * Holds the same object as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView textViewDates;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView viewConfirmation;

  @NonNull
  public final ImageView viewPickMO;

  @NonNull
  public final ImageView viewRejection;

  @NonNull
  public final ImageView viewRescheduling;

  @NonNull
  public final ImageView viewUnconfirmation;

  private LiOnlineDocEventBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView imageDoctorState, @NonNull ImageView imagePatientState,
      @NonNull ConstraintLayout layoutData, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView textViewDates, @NonNull TextView textViewTitle,
      @NonNull ImageView viewConfirmation, @NonNull ImageView viewPickMO,
      @NonNull ImageView viewRejection, @NonNull ImageView viewRescheduling,
      @NonNull ImageView viewUnconfirmation) {
    this.rootView = rootView;
    this.imageDoctorState = imageDoctorState;
    this.imagePatientState = imagePatientState;
    this.layoutData = layoutData;
    this.swipeLayout = swipeLayout;
    this.textViewDates = textViewDates;
    this.textViewTitle = textViewTitle;
    this.viewConfirmation = viewConfirmation;
    this.viewPickMO = viewPickMO;
    this.viewRejection = viewRejection;
    this.viewRescheduling = viewRescheduling;
    this.viewUnconfirmation = viewUnconfirmation;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOnlineDocEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOnlineDocEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. It is added only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.li_online_doc_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOnlineDocEventBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Each step assigns id before searching, so when a lookup returns null the break leaves id
    // naming that view. For example, if imageDoctorState and imagePatientState are found but
    // layoutData is absent, the message names layoutData and none of the later ids are checked.
    missingId: {
      id = R.id.imageDoctorState;
      ImageView imageDoctorState = ViewBindings.findChildViewById(rootView, id);
      if (imageDoctorState == null) {
        break missingId;
      }

      id = R.id.imagePatientState;
      ImageView imagePatientState = ViewBindings.findChildViewById(rootView, id);
      if (imagePatientState == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so no lookup is made here and id is left unchanged.
      // The cast throws ClassCastException if the root is not a SwipeRevealLayout.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.textViewDates;
      TextView textViewDates = ViewBindings.findChildViewById(rootView, id);
      if (textViewDates == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewConfirmation;
      ImageView viewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmation == null) {
        break missingId;
      }

      id = R.id.viewPickMO;
      ImageView viewPickMO = ViewBindings.findChildViewById(rootView, id);
      if (viewPickMO == null) {
        break missingId;
      }

      id = R.id.viewRejection;
      ImageView viewRejection = ViewBindings.findChildViewById(rootView, id);
      if (viewRejection == null) {
        break missingId;
      }

      id = R.id.viewRescheduling;
      ImageView viewRescheduling = ViewBindings.findChildViewById(rootView, id);
      if (viewRescheduling == null) {
        break missingId;
      }

      id = R.id.viewUnconfirmation;
      ImageView viewUnconfirmation = ViewBindings.findChildViewById(rootView, id);
      if (viewUnconfirmation == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the rootView and swipeLayout passed here are
      // the same object.
      return new LiOnlineDocEventBinding((SwipeRevealLayout) rootView, imageDoctorState,
          imagePatientState, layoutData, swipeLayout, textViewDates, textViewTitle,
          viewConfirmation, viewPickMO, viewRejection, viewRescheduling, viewUnconfirmation);
    }
    // The failing id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
