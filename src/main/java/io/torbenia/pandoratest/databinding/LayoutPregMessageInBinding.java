/*
 * Binds the layout_preg_message_in layout: a LinearLayout root holding a content container, an
 * event block, and text views for the message, the name, the time, and the event's message and
 * period. The single-argument inflate yields an unattached root. The three-argument form uses
 * parent for layout parameters and adds the root to it only when attachToParent is true. bind
 * looks up all seven children beneath the root in a fixed order and throws naming the first absent
 * id, so every field of a returned binding is non-null.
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

public final class LayoutPregMessageInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout viewEvent;

  @NonNull
  public final TextView viewEventMessage;

  @NonNull
  public final TextView viewEventPeriod;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewTime;

  /**
   * Five parameters share the TextView type, so the argument order in bind must match this
   * signature exactly. A swap would compile yet point fields at the wrong views.
   */
  private LayoutPregMessageInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout viewEvent,
      @NonNull TextView viewEventMessage, @NonNull TextView viewEventPeriod,
      @NonNull TextView viewMessage, @NonNull TextView viewName, @NonNull TextView viewTime) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.viewEvent = viewEvent;
    this.viewEventMessage = viewEventMessage;
    this.viewEventPeriod = viewEventPeriod;
    this.viewMessage = viewMessage;
    this.viewName = viewName;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregMessageInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregMessageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_preg_message_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregMessageInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run on the container first, then the event views, then the message, name and time. A
    // root missing both viewEvent and viewTime reports viewEvent.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.viewEvent;
      LinearLayout viewEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewEvent == null) {
        break missingId;
      }

      id = R.id.viewEventMessage;
      TextView viewEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewEventMessage == null) {
        break missingId;
      }

      id = R.id.viewEventPeriod;
      TextView viewEventPeriod = ViewBindings.findChildViewById(rootView, id);
      if (viewEventPeriod == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewTime;
      TextView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast to LinearLayout is the last
      // check and throws ClassCastException for any other root type.
      return new LayoutPregMessageInBinding((LinearLayout) rootView, layoutContent, viewEvent,
          viewEventMessage, viewEventPeriod, viewMessage, viewName, viewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
