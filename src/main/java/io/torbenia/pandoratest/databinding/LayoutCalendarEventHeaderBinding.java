/*
 * Binds layout_calendar_event_header, a LinearLayout holding the addEvent ImageView. The inflate
 * overloads build the tree and hand off to bind, which requires addEvent to be present and
 * otherwise throws, so a binding always carries both the root and that image.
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

public final class LayoutCalendarEventHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addEvent;

  private LayoutCalendarEventHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addEvent) {
    this.rootView = rootView;
    this.addEvent = addEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. attachToParent alone decides, through addView,
    // whether it joins parent, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_calendar_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarEventHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a failure here always reports addEvent. A root that is not a
      // LinearLayout fails at the cast below instead.
      id = R.id.addEvent;
      ImageView addEvent = ViewBindings.findChildViewById(rootView, id);
      if (addEvent == null) {
        break missingId;
      }

      return new LayoutCalendarEventHeaderBinding((LinearLayout) rootView, addEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
