/*
 * Holds typed references to the views of the incoming chat message row, whose root is a
 * SwipeLayout. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up each required child by id and throws at the first one missing; otherwise it builds the
 * instance through the private constructor. Every field is final and set once, and getRoot returns
 * the same SwipeLayout that the swipeLayout field holds.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ChatBubble;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemChatIncomingMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the view it was given, cast to SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ChatBubble layoutIncomingMessage;

  @NonNull
  public final LinearLayout layoutRepliesAndAttachments;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemChatIncomingMessageBinding(@NonNull SwipeLayout rootView, @NonNull FrameLayout content,
      @NonNull ChatBubble layoutIncomingMessage, @NonNull LinearLayout layoutRepliesAndAttachments,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.layoutIncomingMessage = layoutIncomingMessage;
    this.layoutRepliesAndAttachments = layoutRepliesAndAttachments;
    this.swipeLayout = swipeLayout;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attaching stays off, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater returns the layout root
    // rather than the parent. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_chat_incoming_message, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIncomingMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutIncomingMessage;
      ChatBubble layoutIncomingMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomingMessage == null) {
        break missingId;
      }

      id = R.id.layoutRepliesAndAttachments;
      LinearLayout layoutRepliesAndAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepliesAndAttachments == null) {
        break missingId;
      }

      // No lookup here: the root fills this field, so swipeLayout and getRoot() are the same
      // object. A root that is not a SwipeLayout throws ClassCastException, but only after the
      // three earlier lookups succeed.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatIncomingMessageBinding((SwipeLayout) rootView, content,
          layoutIncomingMessage, layoutRepliesAndAttachments, swipeLayout, tvMessage, tvTime);
    }
    // id still holds the value set just before the failing break. If only tvTime is absent, the
    // message names it in the form package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
