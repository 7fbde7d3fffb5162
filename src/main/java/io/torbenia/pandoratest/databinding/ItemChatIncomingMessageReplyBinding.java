/*
 * Binds the reply preview shown inside incoming messages: a ConstraintLayout root with one image
 * and two text views. inflate loads the layout and passes its root to bind. bind resolves the
 * three children by id in a fixed order and throws at the first that is absent; otherwise it
 * returns an instance whose final fields never change. The root serves twice, as rootView and as
 * replyLayout.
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

public final class ItemChatIncomingMessageReplyBinding implements ViewBinding {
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

  private ItemChatIncomingMessageReplyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatIncomingMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIncomingMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the ConstraintLayout root that bind casts. With true
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_chat_incoming_message_reply, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the method still hands the row root to bind. A
      // null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIncomingMessageReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.replayAttachment;
      ImageView replayAttachment = ViewBindings.findChildViewById(rootView, id);
      if (replayAttachment == null) {
        break missingId;
      }

      // The root itself, cast. A root of another type throws ClassCastException once the image
      // lookup has passed.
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

      return new ItemChatIncomingMessageReplyBinding((ConstraintLayout) rootView, replayAttachment,
          replyLayout, replySubtitle, replyTitle);
    }
    // Reached only through a break; id names the first missing child in the order
    // replayAttachment, replySubtitle, replyTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
