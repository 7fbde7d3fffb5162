/*
 * Gives typed access to the views of the li_pregnancy_event layout, whose root is a
 * SwipeRevealLayout. inflate builds the view tree and passes its root to bind, which finds each
 * required child by id, casts the root, and only then creates the holder. The root is stored
 * twice, as the private rootView and the public swipeRevealLayout, so both refer to the same
 * object. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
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

public final class LiPregnancyEventBinding implements ViewBinding {
  /**
   * Same object as swipeRevealLayout; callers reach it through getRoot.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final ImageView viewAddEvent;

  @NonNull
  public final ImageView viewConfirm;

  @NonNull
  public final TextView viewDates;

  @NonNull
  public final ImageView viewDoctorReject;

  @NonNull
  public final ImageView viewDoctorState;

  @NonNull
  public final ImageView viewPatientReject;

  @NonNull
  public final ImageView viewPersonState;

  @NonNull
  public final TextView viewTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is non-null for the binding's whole life.
   */
  private LiPregnancyEventBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout layoutData, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull ImageView viewAddEvent, @NonNull ImageView viewConfirm, @NonNull TextView viewDates,
      @NonNull ImageView viewDoctorReject, @NonNull ImageView viewDoctorState,
      @NonNull ImageView viewPatientReject, @NonNull ImageView viewPersonState,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.layoutData = layoutData;
    this.swipeRevealLayout = swipeRevealLayout;
    this.viewAddEvent = viewAddEvent;
    this.viewConfirm = viewConfirm;
    this.viewDates = viewDates;
    this.viewDoctorReject = viewDoctorReject;
    this.viewDoctorState = viewDoctorState;
    this.viewPatientReject = viewPatientReject;
    this.viewPersonState = viewPersonState;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPregnancyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPregnancyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned root is the layout's own root, never the parent. Attaching is then done by hand.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.li_pregnancy_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPregnancyEventBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed. For example, if viewConfirm is absent, id is R.id.viewConfirm and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // The swipe layout is the root itself rather than a child, so it is cast instead of looked
      // up. A root of another type throws ClassCastException here, but only after layoutData was
      // found.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.viewAddEvent;
      ImageView viewAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewAddEvent == null) {
        break missingId;
      }

      id = R.id.viewConfirm;
      ImageView viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.viewDates;
      TextView viewDates = ViewBindings.findChildViewById(rootView, id);
      if (viewDates == null) {
        break missingId;
      }

      id = R.id.viewDoctorReject;
      ImageView viewDoctorReject = ViewBindings.findChildViewById(rootView, id);
      if (viewDoctorReject == null) {
        break missingId;
      }

      id = R.id.viewDoctorState;
      ImageView viewDoctorState = ViewBindings.findChildViewById(rootView, id);
      if (viewDoctorState == null) {
        break missingId;
      }

      id = R.id.viewPatientReject;
      ImageView viewPatientReject = ViewBindings.findChildViewById(rootView, id);
      if (viewPatientReject == null) {
        break missingId;
      }

      id = R.id.viewPersonState;
      ImageView viewPersonState = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonState == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. Casting rootView again yields the same object as
      // swipeRevealLayout.
      return new LiPregnancyEventBinding((SwipeRevealLayout) rootView, layoutData,
          swipeRevealLayout, viewAddEvent, viewConfirm, viewDates, viewDoctorReject,
          viewDoctorState, viewPatientReject, viewPersonState, viewTitle);
    }
    // For example: "Missing required view with ID: io.torbenia.pandoratest:id/viewTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries the resource name instead of
    // the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
