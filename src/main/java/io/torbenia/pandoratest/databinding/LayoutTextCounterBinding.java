/*
 * Binds the text counter layout's two image views and two text views to typed fields, so callers
 * reach them without repeated lookups. inflate adds the layout's views straight into the given
 * parent and then binds against that parent, so the parent itself becomes the binding root. bind
 * looks up each required child by ID in a fixed order. It either builds the binding or throws,
 * naming the first ID it did not find.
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

public final class LayoutTextCounterBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was handed to bind; after inflate it is the
   * caller's parent container, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitle;

  private LayoutTextCounterBinding(@NonNull View rootView, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewRight, @NonNull TextView textViewCount,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.textViewCount = textViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the layout is inflated into parent and parent is then used as
    // the root for every lookup, so there is nothing to bind against without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView call is needed before binding.
    inflater.inflate(R.layout.layout_text_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTextCounterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Leaving this block through break means a lookup returned null and id still holds that view's
    // ID; reaching the return inside it means all four views were found.
    missingId: {
      id = R.id.imageViewLeft;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutTextCounterBinding(rootView, imageViewLeft, imageViewRight, textViewCount,
          textViewTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message; if
    // imageViewRight is the one missing, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
