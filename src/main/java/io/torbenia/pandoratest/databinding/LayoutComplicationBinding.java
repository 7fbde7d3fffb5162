/*
 * Binds layout_complication, a LinearLayout with title and comment labels, to typed fields.
 * inflate builds the tree, attaches it to parent only on request, and passes the root to bind.
 * bind finds both labels before building the binding, and otherwise throws naming the one that is
 * absent.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutComplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to create an instance and every instance has passed its
   * checks; the arguments are stored as given.
   */
  private LayoutComplicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewComment, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewComment = textViewComment;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_complication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComplicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The comment label is looked up before the title, so if both are missing the message names
      // textViewComment.
      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutComplicationBinding((LinearLayout) rootView, textViewComment, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
