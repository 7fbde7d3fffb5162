/*
 * Holds typed references to the views of one calendar event item whose root is a swipe-reveal
 * container. The inflate overloads build the tree from R.layout.li_calendar_event and pass it to
 * bind, which finds nine child views by id and throws on the first one absent. The root itself
 * fills both rootView and swipeRevealLayout. Callers read the public final fields after binding,
 * and none of them is reassigned.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LiCalendarEventBinding implements ViewBinding {
  /**
   * Root of the bound tree. The same object is also exposed as swipeRevealLayout, so either
   * reference reaches the swipe container.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView eventDose;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final CheckedTextView eventTime;

  @NonNull
  public final CheckBox intakeConfirm;

  @NonNull
  public final FrameLayout intakeConfirmLayout;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final LinearLayout layoutSurface;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  private LiCalendarEventBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEdit, @NonNull TextView eventDose, @NonNull TextView eventName,
      @NonNull CheckedTextView eventTime, @NonNull CheckBox intakeConfirm,
      @NonNull FrameLayout intakeConfirmLayout, @NonNull LinearLayout layoutEditDelete,
      @NonNull LinearLayout layoutSurface, @NonNull SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.eventDose = eventDose;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.intakeConfirm = intakeConfirm;
    this.intakeConfirmLayout = intakeConfirmLayout;
    this.layoutEditDelete = layoutEditDelete;
    this.layoutSurface = layoutSurface;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  /**
   * Returns the root given to the constructor, typed as SwipeRevealLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params, and
    // attaching is done by hand below. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.li_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root after the optional attach, and its result is what the caller receives.
    return bind(root);
  }

  @NonNull
  public static LiCalendarEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // This is a labelled block. Every lookup that returns null breaks out to the error lines
    // below, and full success leaves only through the return, so those lines run only for a
    // missing view. id holds the last id tried: if eventDose is absent, id equals R.id.eventDose
    // when the block is left, and the later ids are never searched.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.eventDose;
      TextView eventDose = ViewBindings.findChildViewById(rootView, id);
      if (eventDose == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventTime;
      CheckedTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.intakeConfirm;
      CheckBox intakeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (intakeConfirm == null) {
        break missingId;
      }

      id = R.id.intakeConfirmLayout;
      FrameLayout intakeConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (intakeConfirmLayout == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      id = R.id.layoutSurface;
      LinearLayout layoutSurface = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurface == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here, after all nine children were found.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      return new LiCalendarEventBinding((SwipeRevealLayout) rootView, btnDelete, btnEdit,
          eventDose, eventName, eventTime, intakeConfirm, intakeConfirmLayout, layoutEditDelete,
          layoutSurface, swipeRevealLayout);
    }
    // Converts the numeric id into its resource name for the message. This is reached only through
    // a break, so id is the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
