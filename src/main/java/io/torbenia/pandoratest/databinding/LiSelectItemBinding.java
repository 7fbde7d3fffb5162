/*
 * Holds typed references to the text view and checked image of the li_select_item layout under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up textView
 * and then viewChecked by id, returning the binding only if both are present and otherwise
 * throwing with the first missing id.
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

public final class LiSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView viewChecked;

  private LiSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView viewChecked) {
    this.rootView = rootView;
    this.textView = textView;
    this.viewChecked = viewChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method always returns the inflated root; the parent
    // contributes only layout params. When attachToParent is true, addView is called on parent, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.li_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSelectItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // If textView is absent, viewChecked is never searched, and only textView's id is reported.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewChecked;
      ImageView viewChecked = ViewBindings.findChildViewById(rootView, id);
      if (viewChecked == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new LiSelectItemBinding((LinearLayout) rootView, textView, viewChecked);
    }
    // For example: "Missing required view with ID: io.torbenia.pandoratest:id/viewChecked".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
