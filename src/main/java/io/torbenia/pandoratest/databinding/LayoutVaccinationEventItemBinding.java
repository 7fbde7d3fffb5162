/*
 * Binds an event list item whose root is a LinearLayout holding a frame, a checkbox and a title
 * text view. inflate creates the item detached, optionally adds it to parent, and then bind finds
 * the three children by ID in a fixed order. The binding is built only when all three are found;
 * otherwise a NullPointerException names the first missing ID.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutVaccinationEventItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class when building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout eventConfirmLayout;

  @NonNull
  public final CheckBox eventConfirmed;

  @NonNull
  public final TextView eventTitle;

  private LayoutVaccinationEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout eventConfirmLayout, @NonNull CheckBox eventConfirmed,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventConfirmLayout = eventConfirmLayout;
    this.eventConfirmed = eventConfirmed;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVaccinationEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so callers that add the view themselves must give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVaccinationEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the item parent's layout params without adding it yet; the
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vaccination_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVaccinationEventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view; only the fall-through to the return
    // means eventConfirmLayout, eventConfirmed and eventTitle were all found.
    missingId: {
      id = R.id.eventConfirmLayout;
      FrameLayout eventConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventConfirmLayout == null) {
        break missingId;
      }

      id = R.id.eventConfirmed;
      CheckBox eventConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (eventConfirmed == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a root that is not a LinearLayout passes every
      // lookup and fails here with ClassCastException.
      return new LayoutVaccinationEventItemBinding((LinearLayout) rootView, eventConfirmLayout,
          eventConfirmed, eventTitle);
    }
    // If only eventTitle is absent, the first two lookups succeed, the third breaks out, and the
    // message carries eventTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
