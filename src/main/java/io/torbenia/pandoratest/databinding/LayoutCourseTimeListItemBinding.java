/*
 * Binds a LinearLayout row that holds an ImageView (buttonRemove) and a TextView (textView). The
 * inflate overloads create the row from its layout and pass it to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the first absent id.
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

/**
 * Holds the views of R.layout.layout_course_time_list_item.
 */
public final class LayoutCourseTimeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonRemove;

  @NonNull
  public final TextView textView;

  private LayoutCourseTimeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonRemove, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseTimeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseTimeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. When attachToParent is true the row is added
    // afterwards, and the returned binding still wraps the row itself, not the parent.
    View root = inflater.inflate(R.layout.layout_course_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseTimeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonRemove is checked before textView, so when both are missing the message names
      // buttonRemove.
      id = R.id.buttonRemove;
      ImageView buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new LayoutCourseTimeListItemBinding((LinearLayout) rootView, buttonRemove, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
