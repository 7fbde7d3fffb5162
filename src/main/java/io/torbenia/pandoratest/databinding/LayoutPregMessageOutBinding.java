/*
 * Holds typed references to the views of the layout_preg_message_out layout, whose root is a
 * LinearLayout with six required child views. Both inflate overloads end in bind. bind looks each
 * child up by id in a fixed order and builds the instance only when all six are found; otherwise
 * it throws with the name of the first missing id.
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

public final class LayoutPregMessageOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewEvent;

  @NonNull
  public final TextView viewEventMessage;

  @NonNull
  public final TextView viewEventPeriod;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final ImageView viewRead;

  @NonNull
  public final TextView viewTime;

  private LayoutPregMessageOutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewEvent, @NonNull TextView viewEventMessage,
      @NonNull TextView viewEventPeriod, @NonNull TextView viewMessage,
      @NonNull ImageView viewRead, @NonNull TextView viewTime) {
    this.rootView = rootView;
    this.viewEvent = viewEvent;
    this.viewEventMessage = viewEventMessage;
    this.viewEventPeriod = viewEventPeriod;
    this.viewMessage = viewMessage;
    this.viewRead = viewRead;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and a false flag, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregMessageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use it for the root's layout params,
    // and attaching is then done by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_preg_message_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregMessageOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips the return and falls to the throw with id still holding the id just
    // searched. If viewEventPeriod is absent, id is R.id.viewEventPeriod and the message names
    // that resource.
    missingId: {
      id = R.id.viewEvent;
      // The result takes the assigned type, so a view with this id but of another class throws
      // ClassCastException rather than breaking out.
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

      id = R.id.viewRead;
      ImageView viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      id = R.id.viewTime;
      TextView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      return new LayoutPregMessageOutBinding((LinearLayout) rootView, viewEvent, viewEventMessage,
          viewEventPeriod, viewMessage, viewRead, viewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
