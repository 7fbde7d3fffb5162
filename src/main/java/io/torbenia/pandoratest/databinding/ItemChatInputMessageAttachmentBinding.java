/*
 * Binds the attachment row of the input message layout, rooted in a RelativeLayout that holds an
 * icon and title and details texts. inflate creates the view tree and delegates to bind. bind
 * finds each required child by id and aborts with a NullPointerException naming the first missing
 * one; otherwise it wraps all views in one immutable object. layoutAttachment is the root itself,
 * so it equals what getRoot returns.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class ItemChatInputMessageAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final RelativeLayout layoutAttachment;

  @NonNull
  public final TextView textViewDetails;

  @NonNull
  public final TextView textViewTitle;

  private ItemChatInputMessageAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull RelativeLayout layoutAttachment,
      @NonNull TextView textViewDetails, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutAttachment = layoutAttachment;
    this.textViewDetails = textViewDetails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInputMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without a parent; a caller can add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInputMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the RelativeLayout root, which bind then casts. A non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_chat_input_message_attachment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInputMessageAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it cannot report a missing id. It can only throw
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutAttachment = (RelativeLayout) rootView;

      id = R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all constructor arguments are non-null, as the @NonNull
      // annotations require.
      return new ItemChatInputMessageAttachmentBinding((RelativeLayout) rootView, imageViewIcon,
          layoutAttachment, textViewDetails, textViewTitle);
    }
    // Example: a layout with the icon but no textViewDetails breaks out with id equal to
    // R.id.textViewDetails. textViewTitle is then never searched, and the message names
    // textViewDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
