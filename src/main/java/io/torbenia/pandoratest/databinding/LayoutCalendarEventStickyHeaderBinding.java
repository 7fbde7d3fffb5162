/*
 * Binds layout_calendar_event_sticky_header, a LinearLayout whose one required child is the
 * addEventSticky image. inflate creates the tree, attaches it to parent only on request, and hands
 * the root to bind. bind checks for that child before building the binding.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutCalendarEventStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child has its own id, addEventSticky, rather than addEvent, so bind looks it up by that
   * id and a layout carrying only addEvent fails to bind.
   */
  @NonNull
  public final ImageView addEventSticky;

  private LayoutCalendarEventStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addEventSticky) {
    this.rootView = rootView;
    this.addEventSticky = addEventSticky;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarEventStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarEventStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_event_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarEventStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addEventSticky;
      ImageView addEventSticky = ViewBindings.findChildViewById(rootView, id);
      if (addEventSticky == null) {
        break missingId;
      }

      return new LayoutCalendarEventStickyHeaderBinding((LinearLayout) rootView, addEventSticky);
    }
    // Reached only through the break, so id still equals R.id.addEventSticky. getResourceName
    // turns it into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
