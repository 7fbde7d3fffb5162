/*
 * Binds the menu header layout: a LinearLayout root with a drop-down icon, owner and profile
 * sections, and three text views. inflate builds the tree from R.layout.layout_menu_header,
 * optionally attaches it, and calls bind. bind looks up the six children by id in a fixed order,
 * assigning id before each lookup. It throws a NullPointerException naming the first one not
 * found, so the constructor only ever receives non-null views.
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

public final class LayoutMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDropDown;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final TextView textViewOwnerName;

  @NonNull
  public final TextView textViewProfileName;

  @NonNull
  public final TextView textViewProfileTitle;

  /**
   * Private, so bind is the only way to build a binding, and it only gets here once every child
   * has been found.
   */
  private LayoutMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDropDown, @NonNull LinearLayout layoutOwner,
      @NonNull LinearLayout layoutProfile, @NonNull TextView textViewOwnerName,
      @NonNull TextView textViewProfileName, @NonNull TextView textViewProfileTitle) {
    this.rootView = rootView;
    this.imageViewDropDown = imageViewDropDown;
    this.layoutOwner = layoutOwner;
    this.layoutProfile = layoutProfile;
    this.textViewOwnerName = textViewOwnerName;
    this.textViewProfileName = textViewProfileName;
    this.textViewProfileTitle = textViewProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // attaching happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a failed lookup leaves the right id for the
      // error message.
      id = R.id.imageViewDropDown;
      ImageView imageViewDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropDown == null) {
        break missingId;
      }

      id = R.id.layoutOwner;
      // layoutOwner and layoutProfile are LinearLayout children found by id, distinct from the
      // root LinearLayout.
      LinearLayout layoutOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwner == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.textViewOwnerName;
      TextView textViewOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnerName == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewProfileTitle;
      // textViewProfileTitle is the last lookup, so it is reported only when all five earlier
      // views exist.
      TextView textViewProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException when bind gets a root of another
      // type.
      return new LayoutMenuHeaderBinding((LinearLayout) rootView, imageViewDropDown,
          layoutOwner, layoutProfile, textViewOwnerName, textViewProfileName,
          textViewProfileTitle);
    }
    // id holds the last id assigned, e.g. R.id.layoutProfile if the icon and owner section were
    // found but the profile section was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
