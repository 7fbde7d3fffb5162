/*
 * Binds the views of the item_chat_output_message layout to typed fields, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind finds each required child by id in a fixed order and stops at the
 * first one that is missing; the constructor only stores what bind found. As a result, every
 * instance holds a full set of non-null views under one root.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class ItemChatOutputMessageBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final TextView textViewEventMessage;

  @NonNull
  public final TextView textViewEventPeriod;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final ImageView viewRead;

  private ItemChatOutputMessageBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout layoutEvent, @NonNull TextView textViewEventMessage,
      @NonNull TextView textViewEventPeriod, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTime, @NonNull ImageView viewRead) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.layoutEvent = layoutEvent;
    this.textViewEventMessage = textViewEventMessage;
    this.textViewEventPeriod = textViewEventPeriod;
    this.textViewMessage = textViewMessage;
    this.textViewTime = textViewTime;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOutputMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutputMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the root's layout parameters are
    // generated for it, and addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chat_output_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOutputMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id naming the
    // view that was not found. For example, if textViewTime is absent, the first five lookups
    // succeed, id holds R.id.textViewTime, and that name is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.layoutEvent;
      LinearLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.textViewEventMessage;
      TextView textViewEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventMessage == null) {
        break missingId;
      }

      id = R.id.textViewEventPeriod;
      TextView textViewEventPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventPeriod == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.viewRead;
      ImageView viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      return new ItemChatOutputMessageBinding((LinearLayout) rootView, barrier, layoutEvent,
          textViewEventMessage, textViewEventPeriod, textViewMessage, textViewTime, viewRead);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
