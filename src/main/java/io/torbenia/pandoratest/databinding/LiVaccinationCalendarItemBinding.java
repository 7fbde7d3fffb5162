/*
 * Binds a LinearLayout root that holds a nested LinearLayout (layoutEvents) and a TextView
 * (textViewTitle). inflate builds the tree and delegates to bind. bind requires both children and
 * reports the first missing id through a NullPointerException.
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

/**
 * Holds the views of R.layout.li_vaccination_calendar_item.
 */
public final class LiVaccinationCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a LinearLayout, so callers can add or remove child views on it directly; this
   * binding adds none itself.
   */
  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final TextView textViewTitle;

  private LiVaccinationCalendarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEvents, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutEvents = layoutEvents;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiVaccinationCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiVaccinationCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request, so the binding
    // always wraps this layout's root.
    View root = inflater.inflate(R.layout.li_vaccination_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiVaccinationCalendarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutEvents is resolved first; if it is absent, textViewTitle is not looked up and the
      // message names layoutEvents.
      id = R.id.layoutEvents;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, while layoutEvents took its type from the
      // assignment above; a mismatch in either throws ClassCastException.
      return new LiVaccinationCalendarItemBinding((LinearLayout) rootView, layoutEvents,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
