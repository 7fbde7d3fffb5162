/*
 * Binds the navigation menu item layout, which is inflated straight into a required parent, to its
 * icon and badge images and its count and title text views. bind looks up the four ids beneath the
 * given root in order and throws naming the first one missing. Only a complete set reaches the
 * private constructor.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutNavigationMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewBadge;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * These are CheckedTextView rather than plain TextView, so callers can set a checked state on
   * the count and the title.
   */
  @NonNull
  public final CheckedTextView textViewCount;

  @NonNull
  public final CheckedTextView textViewTitle;

  private LayoutNavigationMenuItemBinding(@NonNull View rootView,
      @NonNull ImageView imageViewBadge, @NonNull ImageView imageViewIcon,
      @NonNull CheckedTextView textViewCount, @NonNull CheckedTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewBadge = imageViewBadge;
    this.imageViewIcon = imageViewIcon;
    this.textViewCount = textViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, and parent is then bound as the root, so getRoot
    // returns the caller's container.
    inflater.inflate(R.layout.layout_navigation_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNavigationMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is badge, icon, count, title. A root lacking both the icon and the title reports
    // imageViewIcon, and the title is never looked up.
    missingId: {
      id = R.id.imageViewBadge;
      ImageView imageViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadge == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      CheckedTextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CheckedTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutNavigationMenuItemBinding(rootView, imageViewBadge, imageViewIcon,
          textViewCount, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
