/*
 * Binds the fragment_calendar_new_event layout, rooted in a LinearLayout, to the TextViews
 * eventPillbox, eventUser and textTitle. inflate creates the views and passes the root to bind,
 * which looks the three ids up in that order and builds the binding only if all are present.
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

public final class FragmentCalendarNewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventPillbox;

  @NonNull
  public final TextView eventUser;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private FragmentCalendarNewEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventPillbox, @NonNull TextView eventUser, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.eventPillbox = eventPillbox;
    this.eventUser = eventUser;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching through addView afterwards means a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarNewEventBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eventPillbox;
      TextView eventPillbox = ViewBindings.findChildViewById(rootView, id);
      if (eventPillbox == null) {
        break missingId;
      }

      id = R.id.eventUser;
      TextView eventUser = ViewBindings.findChildViewById(rootView, id);
      if (eventUser == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a LinearLayout.
      return new FragmentCalendarNewEventBinding((LinearLayout) rootView, eventPillbox, eventUser,
          textTitle);
    }
    // id is the first missing one, e.g. R.id.eventUser when eventPillbox was found but eventUser
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
