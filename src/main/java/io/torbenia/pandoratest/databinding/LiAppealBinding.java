/*
 * Binds an item whose LinearLayout root contains a date text view and a title text view. inflate
 * creates the item detached, optionally adds it to parent, and passes it to bind. bind looks up
 * the date view first and then the title, and it returns a binding only when both are present;
 * otherwise it throws with the missing view's resource name.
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

public final class LiAppealBinding implements ViewBinding {
  /**
   * Holds the root searched by bind, cast to LinearLayout once both children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTitle;

  private LiAppealBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDate,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the following addView runs when attachToParent is true
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.li_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that view's ID; falling through to the return means
    // both views were found.
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A non-LinearLayout root passes both lookups and throws ClassCastException at this cast.
      return new LiAppealBinding((LinearLayout) rootView, textViewDate, textViewTitle);
    }
    // If only textViewTitle is missing, textViewDate is found, the second lookup breaks out, and
    // the message names textViewTitle's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
