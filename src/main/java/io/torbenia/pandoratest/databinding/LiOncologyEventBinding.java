/*
 * Binds the li_oncology_event row, a SwipeRevealLayout root with ten named children: status and
 * action icons, a ConstraintLayout data area, and title and dates TextViews. Both inflate
 * overloads delegate to bind, which searches the children by id in a fixed order. bind constructs
 * the binding only when every child is found, and otherwise throws a NullPointerException naming
 * the first missing id. The root is exposed twice, through getRoot and through swipeLayout.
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

public final class LiOncologyEventBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView imageDoctorState;

  @NonNull
  public final ImageView imagePatientState;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child with
   * this id.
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
  public final ImageView viewPickPlace;

  @NonNull
  public final ImageView viewRejection;

  @NonNull
  public final ImageView viewRescheduling;

  @NonNull
  public final ImageView viewUnconfirmation;

  private LiOncologyEventBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView imageDoctorState, @NonNull ImageView imagePatientState,
      @NonNull ConstraintLayout layoutData, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView textViewDates, @NonNull TextView textViewTitle,
      @NonNull ImageView viewConfirmation, @NonNull ImageView viewPickPlace,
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
    this.viewPickPlace = viewPickPlace;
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
  public static LiOncologyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOncologyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false yields the SwipeRevealLayout root instead of parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_oncology_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOncologyEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its id before searching, so a break leaves id at the failed view and
    // skips all later searches. For example, if viewPickPlace is absent, id holds
    // R.id.viewPickPlace and viewRejection onward are not looked for.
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

      // The cast sits between lookups but does not touch id, so a ClassCastException for a
      // non-SwipeRevealLayout root occurs here, before textViewDates is searched, and no
      // missing-id message is produced.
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

      id = R.id.viewPickPlace;
      ImageView viewPickPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPickPlace == null) {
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

      // Constructed only after all ten children are non-null. The root is passed twice, once as
      // rootView and once as swipeLayout.
      return new LiOncologyEventBinding((SwipeRevealLayout) rootView, imageDoctorState,
          imagePatientState, layoutData, swipeLayout, textViewDates, textViewTitle,
          viewConfirmation, viewPickPlace, viewRejection, viewRescheduling, viewUnconfirmation);
    }
    // Only a break reaches this point, and the stored id becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
