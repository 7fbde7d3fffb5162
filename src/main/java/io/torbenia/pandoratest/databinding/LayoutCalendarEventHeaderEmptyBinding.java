/*
 * Binds layout_calendar_event_header_empty, a LinearLayout with the addEvent image and an
 * errorText label. It follows the same path as the non-empty header binding: inflate builds the
 * tree and attaches it only on request. bind then finds the two children in order and builds the
 * binding only once both exist.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutCalendarEventHeaderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addEvent;

  @NonNull
  public final TextView errorText;

  private LayoutCalendarEventHeaderEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addEvent, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.addEvent = addEvent;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarEventHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is detached and has no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarEventHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_event_header_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarEventHeaderEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addEvent is looked up before errorText, so if both are absent the message names addEvent;
      // errorText is named only when addEvent was found. Because id is overwritten at each step,
      // the reported name always matches the lookup that failed.
      id = R.id.addEvent;
      ImageView addEvent = ViewBindings.findChildViewById(rootView, id);
      if (addEvent == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new LayoutCalendarEventHeaderEmptyBinding((LinearLayout) rootView, addEvent,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
