/*
 * Binds the li_pregnancy_archive_item layout, a LinearLayout root with two required TextViews
 * found by id as textViewDate and textViewReason. inflate builds the views from the layout
 * resource and passes the root to bind. A root lacking either id makes bind throw a
 * NullPointerException that names the missing resource.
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

public final class LiPregnancyArchiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewReason;

  private LiPregnancyArchiveItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDate, @NonNull TextView textViewReason) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewReason = textViewReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPregnancyArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPregnancyArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached separately when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.li_pregnancy_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPregnancyArchiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // textViewDate is searched first, so if it is missing the later lookup never runs and the
    // message names textViewDate. If only textViewReason is missing, id was reassigned to it
    // before the break.
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewReason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      return new LiPregnancyArchiveItemBinding((LinearLayout) rootView, textViewDate,
          textViewReason);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
