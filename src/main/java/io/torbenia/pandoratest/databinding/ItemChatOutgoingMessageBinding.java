/*
 * Binds the outgoing chat message row, a SwipeLayout root holding a content frame, a ChatBubble, a
 * container for replies and attachments, a time layout, a read icon and message and time texts.
 * The inflate overloads create the root and pass it to bind. bind looks up seven children by id in
 * a fixed order and throws at the first missing one; otherwise it builds an instance whose final
 * fields are set once. swipeLayout and rootView are the same object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ChatBubble;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ItemChatOutgoingMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the root cast to SwipeLayout, the same value as
   * swipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView iconRead;

  @NonNull
  public final ChatBubble layoutOutgoingMessage;

  @NonNull
  public final LinearLayout layoutRepliesAndAttachments;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private ItemChatOutgoingMessageBinding(@NonNull SwipeLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView iconRead,
      @NonNull ChatBubble layoutOutgoingMessage, @NonNull LinearLayout layoutRepliesAndAttachments,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout timeLayout, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.iconRead = iconRead;
    this.layoutOutgoingMessage = layoutOutgoingMessage;
    this.layoutRepliesAndAttachments = layoutRepliesAndAttachments;
    this.swipeLayout = swipeLayout;
    this.timeLayout = timeLayout;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params and no addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the SwipeLayout root that bind casts. With
    // true it would be parent.
    View root = inflater.inflate(R.layout.item_chat_outgoing_message, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOutgoingMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow field order: content, iconRead, layoutOutgoingMessage,
    // layoutRepliesAndAttachments, timeLayout, tvMessage, tvTime. Each sets id first, so a break
    // leaves id on the missing view.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconRead;
      ImageView iconRead = ViewBindings.findChildViewById(rootView, id);
      if (iconRead == null) {
        break missingId;
      }

      id = R.id.layoutOutgoingMessage;
      ChatBubble layoutOutgoingMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutgoingMessage == null) {
        break missingId;
      }

      id = R.id.layoutRepliesAndAttachments;
      LinearLayout layoutRepliesAndAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepliesAndAttachments == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. It throws ClassCastException if the root is not a
      // SwipeLayout, but only after the first four lookups succeed.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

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

      // The root appears twice here, as rootView and as swipeLayout.
      return new ItemChatOutgoingMessageBinding((SwipeLayout) rootView, content, iconRead,
          layoutOutgoingMessage, layoutRepliesAndAttachments, swipeLayout, timeLayout, tvMessage,
          tvTime);
    }
    // Example: a layout lacking only timeLayout passes four lookups and the cast, then breaks with
    // id equal to R.id.timeLayout. The message names timeLayout, and tvMessage and tvTime are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
