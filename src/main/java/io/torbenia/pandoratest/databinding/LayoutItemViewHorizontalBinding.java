/*
 * Inflates R.layout.layout_item_view_horizontal into a required parent and binds the subtitle and
 * value text views found beneath it. The parent becomes the binding's root; no separate root view
 * is created or returned. bind throws a NullPointerException naming the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutItemViewHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textValue;

  private LayoutItemViewHorizontalBinding(@NonNull View rootView,
      @NonNull TextView textSubtitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is added straight into parent and then bound through
    // it, so a null parent has nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent, which is why bind searches
    // parent rather than the returned view.
    inflater.inflate(R.layout.layout_item_view_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutItemViewHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.textSubtitle;
      // textSubtitle is looked up first, so when both views are absent the error names
      // textSubtitle.
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View containing both text views can be bound.
      return new LayoutItemViewHorizontalBinding(rootView, textSubtitle, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
