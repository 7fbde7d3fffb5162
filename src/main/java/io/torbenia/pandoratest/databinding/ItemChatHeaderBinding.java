/*
 * Binds the item_chat_header layout, a FrameLayout with a single TextView, viewHeader. inflate
 * builds the tree and bind resolves viewHeader once; an instance is created only when that view is
 * found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * A view binding object for its corresponding {@link FrameLayout} layout.
 */
public final class ItemChatHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewHeader;

  private ItemChatHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView viewHeader) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by the explicit addView below,
    // so passing false lets a caller hand the root to a container that attaches it later.
    View root = inflater.inflate(R.layout.item_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labelled block keeps the shared exit: a missing viewHeader breaks
    // out with id still set, so the message names viewHeader.
    missingId: {
      id = R.id.viewHeader;
      TextView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after viewHeader has been
      // found.
      return new ItemChatHeaderBinding((FrameLayout) rootView, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
