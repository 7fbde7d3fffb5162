/*
 * Binds the attachment row shown in outgoing messages: a ConstraintLayout root with an icon and
 * title and subtitle texts. inflate loads the layout and hands the root to bind. bind resolves the
 * three children by id in a fixed order and throws a NullPointerException naming the first absent
 * one; otherwise it returns an instance with final fields. attachmentLayout is the root itself,
 * the same object that getRoot returns.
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

public final class ItemChatOutgoingMessageAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ConstraintLayout attachmentLayout;

  @NonNull
  public final TextView attachmentSubtitle;

  @NonNull
  public final TextView attachmentTitle;

  /**
   * Private; only bind calls it, after confirming every child exists, so no argument is null.
   */
  private ItemChatOutgoingMessageAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentIcon, @NonNull ConstraintLayout attachmentLayout,
      @NonNull TextView attachmentSubtitle, @NonNull TextView attachmentTitle) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.attachmentLayout = attachmentLayout;
    this.attachmentSubtitle = attachmentSubtitle;
    this.attachmentTitle = attachmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOutgoingMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutgoingMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated ConstraintLayout rather than parent, which bind's
    // cast depends on.
    View root = inflater.inflate(R.layout.item_chat_outgoing_message_attachment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOutgoingMessageAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attachmentIcon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      // The root, cast rather than looked up. A root of any other type throws ClassCastException
      // after the icon lookup succeeds.
      ConstraintLayout attachmentLayout = (ConstraintLayout) rootView;

      id = R.id.attachmentSubtitle;
      TextView attachmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSubtitle == null) {
        break missingId;
      }

      id = R.id.attachmentTitle;
      TextView attachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTitle == null) {
        break missingId;
      }

      // All three lookups passed; the root is passed twice, as rootView and as attachmentLayout.
      return new ItemChatOutgoingMessageAttachmentBinding((ConstraintLayout) rootView,
          attachmentIcon, attachmentLayout, attachmentSubtitle, attachmentTitle);
    }
    // Example: with attachmentSubtitle missing, id equals R.id.attachmentSubtitle. The title is
    // never searched, and the message names the subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
