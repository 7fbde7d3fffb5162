/*
 * Inflates R.layout.layout_item_view straight into a caller-supplied parent and binds against that
 * parent. The binding's root is therefore the parent passed in, not a new view. bind then finds
 * the subtitle, value and icon views beneath it. If one of them is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final ImageView viewIcon;

  /**
   * rootView is kept as a plain View, so getRoot() returns exactly the container that was inflated
   * into or bound.
   */
  private LayoutItemViewBinding(@NonNull View rootView, @NonNull TextView textSubtitle,
      @NonNull TextView textValue, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not enforce anything at run time, so this explicit check fails
    // fast with a clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated content to parent; its
    // return value is ignored because bind is given parent itself.
    inflater.inflate(R.layout.layout_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Children are looked up anywhere under the given root, so bind also works on a container
      // that holds these views among others.
      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // No cast of the root is made, so any View type is accepted as the root here.
      return new LayoutItemViewBinding(rootView, textSubtitle, textValue, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
