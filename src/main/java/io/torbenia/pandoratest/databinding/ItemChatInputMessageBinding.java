/*
 * Binds the full input message row: a LinearLayout root with nested layouts for content,
 * attachments and an event block, plus text views for name, message, time, event message and event
 * period. The inflate overloads produce the root and call bind. bind checks eight child ids in a
 * fixed order and throws naming the first one absent; otherwise it constructs an instance whose
 * ten final fields are set once. layoutInputMessage and rootView hold the same LinearLayout.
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

public final class ItemChatInputMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutInputMessage, since bind assigns both from
   * the root cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAttachments;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutInputMessage;

  @NonNull
  public final TextView textViewEventMessage;

  @NonNull
  public final TextView textViewEventPeriod;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found before it
   * is passed.
   */
  private ItemChatInputMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttachments, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEvent, @NonNull LinearLayout layoutInputMessage,
      @NonNull TextView textViewEventMessage, @NonNull TextView textViewEventPeriod,
      @NonNull TextView textViewMessage, @NonNull TextView textViewName,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.layoutAttachments = layoutAttachments;
    this.layoutContent = layoutContent;
    this.layoutEvent = layoutEvent;
    this.layoutInputMessage = layoutInputMessage;
    this.textViewEventMessage = textViewEventMessage;
    this.textViewEventPeriod = textViewEventPeriod;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInputMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params; attaching is off, so the null parent is
    // never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInputMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the LinearLayout root that bind casts.
    // With true the inflater would return parent, and the cast would target the wrong view.
    View root = inflater.inflate(R.layout.item_chat_input_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInputMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. Each assignment to id precedes its lookup, so a break always
    // leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.layoutAttachments;
      LinearLayout layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEvent;
      LinearLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      // No lookup for the root: the cast makes layoutInputMessage the root itself. It throws
      // ClassCastException if the root is not a LinearLayout, after the three layout lookups have
      // passed.
      LinearLayout layoutInputMessage = (LinearLayout) rootView;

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

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Last check. If only textViewTime is missing, seven lookups succeed first and the thrown
      // message names textViewTime.
      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as layoutInputMessage.
      return new ItemChatInputMessageBinding((LinearLayout) rootView, layoutAttachments,
          layoutContent, layoutEvent, layoutInputMessage, textViewEventMessage, textViewEventPeriod,
          textViewMessage, textViewName, textViewTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
