/*
 * Binds the item_chat_incoming_message_attachment layout, a ConstraintLayout holding an icon, a
 * title and a subtitle. bind looks up those three children by id but takes attachmentLayout from
 * the root itself, so getRoot and attachmentLayout return the same object. inflate creates the
 * tree and delegates to bind. bind either throws naming the first missing id or returns an
 * instance with every field set.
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

/**
 * A view binding object for its corresponding {@link ConstraintLayout} layout.
 */
public final class ItemChatIncomingMessageAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  /**
   * Same object as rootView, so a change made through either field affects the one root layout.
   */
  @NonNull
  public final ConstraintLayout attachmentLayout;

  @NonNull
  public final TextView attachmentSubtitle;

  @NonNull
  public final TextView attachmentTitle;

  private ItemChatIncomingMessageAttachmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatIncomingMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIncomingMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_incoming_message_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIncomingMessageAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is attachmentIcon, then attachmentSubtitle, then attachmentTitle; the root is
    // cast to ConstraintLayout between the first and second lookups, so a root of another type
    // throws ClassCastException only after attachmentIcon has been found.
    missingId: {
      id = R.id.attachmentIcon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the attachment layout.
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

      return new ItemChatIncomingMessageAttachmentBinding((ConstraintLayout) rootView,
          attachmentIcon, attachmentLayout, attachmentSubtitle, attachmentTitle);
    }
    // id is never set for attachmentLayout, since it comes from the root and cannot be missing, so
    // the message can only name one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
