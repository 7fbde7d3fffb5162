/*
 * Binds layout_collapse_button into a container the caller supplies. inflate adds the layout's
 * views to parent and binds parent itself, so getRoot returns that container, not a view from the
 * layout. bind then requires the action image and the action label beneath it.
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

public final class LayoutCollapseButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewAction;

  @NonNull
  public final TextView textViewAction;

  private LayoutCollapseButtonBinding(@NonNull View rootView,
      @NonNull ImageView imageViewAction, @NonNull TextView textViewAction) {
    this.rootView = rootView;
    this.imageViewAction = imageViewAction;
    this.textViewAction = textViewAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollapseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, and a null one fails here with a named exception rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once, so parent is what bind
    // searches and keeps as the root.
    inflater.inflate(R.layout.layout_collapse_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCollapseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageViewAction is checked first, so when both children are missing the exception names
      // imageViewAction.
      id = R.id.imageViewAction;
      ImageView imageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAction == null) {
        break missingId;
      }

      id = R.id.textViewAction;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      return new LayoutCollapseButtonBinding(rootView, imageViewAction, textViewAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
