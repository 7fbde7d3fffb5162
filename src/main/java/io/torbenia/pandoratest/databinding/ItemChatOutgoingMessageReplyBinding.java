/*
 * Binds the reply preview shown inside outgoing messages: a ConstraintLayout root with one image
 * and two text views. inflate loads the layout and passes the root to bind. bind resolves the
 * three children by id in a fixed order and throws at the first missing one; otherwise it returns
 * an instance with final fields. replyLayout is the root itself, so it matches what getRoot
 * returns.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class ItemChatOutgoingMessageReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView replayAttachment;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final TextView replySubtitle;

  @NonNull
  public final TextView replyTitle;

  /**
   * Private; bind calls it only once all three lookups have succeeded.
   */
  private ItemChatOutgoingMessageReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replayAttachment, @NonNull ConstraintLayout replyLayout,
      @NonNull TextView replySubtitle, @NonNull TextView replyTitle) {
    this.rootView = rootView;
    this.replayAttachment = replayAttachment;
    this.replyLayout = replyLayout;
    this.replySubtitle = replySubtitle;
    this.replyTitle = replyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOutgoingMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutgoingMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ConstraintLayout root itself, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.item_chat_outgoing_message_reply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOutgoingMessageReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.replayAttachment;
      ImageView replayAttachment = ViewBindings.findChildViewById(rootView, id);
      if (replayAttachment == null) {
        break missingId;
      }

      // The root, cast; a root of another type throws ClassCastException after the image lookup
      // passes.
      ConstraintLayout replyLayout = (ConstraintLayout) rootView;

      id = R.id.replySubtitle;
      TextView replySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (replySubtitle == null) {
        break missingId;
      }

      id = R.id.replyTitle;
      TextView replyTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyTitle == null) {
        break missingId;
      }

      return new ItemChatOutgoingMessageReplyBinding((ConstraintLayout) rootView, replayAttachment,
          replyLayout, replySubtitle, replyTitle);
    }
    // Reached only through a break; id names the first missing child in the order
    // replayAttachment, replySubtitle, replyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
