/*
 * Binds the layout_screening_icon layout, which inflate adds directly into a required parent, and
 * keeps references to its three required child views. bind looks up iconLocked, viewCount and
 * viewIcon in that order and throws at the first one not found, naming its id. The root is the
 * view passed in, kept as a plain View.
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

public final class LayoutScreeningIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconLocked;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final ImageView viewIcon;

  private LayoutScreeningIconBinding(@NonNull View rootView, @NonNull ImageView iconLocked,
      @NonNull TextView viewCount, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.iconLocked = iconLocked;
    this.viewCount = viewCount;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreeningIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is given, the inflater attaches the layout's contents to it, and the parent
    // itself becomes the root handed to bind.
    inflater.inflate(R.layout.layout_screening_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutScreeningIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block with id still naming the failed lookup. A missing viewCount, for
    // instance, ends with id equal to R.id.viewCount even though iconLocked was found.
    missingId: {
      id = R.id.iconLocked;
      ImageView iconLocked = ViewBindings.findChildViewById(rootView, id);
      if (iconLocked == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new LayoutScreeningIconBinding(rootView, iconLocked, viewCount, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
