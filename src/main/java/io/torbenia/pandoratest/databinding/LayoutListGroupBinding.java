/*
 * Binds a list group header layout whose root is a LinearLayout holding a collapse icon and a
 * title text view. inflate creates the tree from R.layout.layout_list_group, optionally attaches
 * it to a parent, and passes the root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first missing one, so both fields are non-null in any returned
 * binding.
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

public final class LayoutListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewCollapse;

  @NonNull
  public final TextView viewTitle;

  private LayoutListGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewCollapse,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewCollapse = viewCollapse;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; attaching is done by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.viewCollapse;
      // viewCollapse is searched first, so if both children are missing the message names
      // viewCollapse.
      ImageView viewCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapse == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutListGroupBinding((LinearLayout) rootView, viewCollapse, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
