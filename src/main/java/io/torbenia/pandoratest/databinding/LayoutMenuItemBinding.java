/*
 * Binds one menu item row: a LinearLayout root with two images, an inner layoutMenuItem container
 * and three text views. inflate builds it from R.layout.layout_menu_item and passes the root to
 * bind, which resolves the children by id. The root itself is also exposed as layoutItem, so
 * getRoot() and layoutItem are the same view. A missing child causes a NullPointerException naming
 * its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewUnreadMessages;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutMenuItem;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewProfile;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Receives the root twice, once as rootView and once as layoutItem, both from the same cast in
   * bind.
   */
  private LayoutMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewUnreadMessages, @NonNull LinearLayout layoutItem,
      @NonNull LinearLayout layoutMenuItem, @NonNull TextView textViewCount,
      @NonNull TextView textViewProfile, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewUnreadMessages = imageViewUnreadMessages;
    this.layoutItem = layoutItem;
    this.layoutMenuItem = layoutMenuItem;
    this.textViewCount = textViewCount;
    this.textViewProfile = textViewProfile;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent-appropriate layout params;
    // attaching is done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imageView;
      // Lookups run in declaration order, so if imageView is missing the error names it even when
      // later views are also missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewUnreadMessages;
      ImageView imageViewUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUnreadMessages == null) {
        break missingId;
      }

      // layoutItem is the root itself, so it needs no lookup and id is not updated; a
      // non-LinearLayout root throws ClassCastException here, not the missing-view error.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.layoutMenuItem;
      // layoutMenuItem is a separate LinearLayout found beneath the root, not the root itself.
      LinearLayout layoutMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuItem == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      TextView textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The repeated cast of rootView yields the same object already held in layoutItem.
      return new LayoutMenuItemBinding((LinearLayout) rootView, imageView, imageViewUnreadMessages,
          layoutItem, layoutMenuItem, textViewCount, textViewProfile, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
