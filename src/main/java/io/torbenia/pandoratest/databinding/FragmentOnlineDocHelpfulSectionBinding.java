/*
 * Gives typed access to the fragment_online_doc_helpful_section layout, whose root is a
 * NestedScrollView holding an included error layout, a progress bar, a list and a no-data text.
 * inflate creates the tree and passes it to bind. bind looks up the children in order and either
 * returns a complete binding or throws a NullPointerException naming the first missing id. The
 * nestedScrollView field refers to the root itself.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocHelpfulSectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than finding a
   * child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  private FragmentOnlineDocHelpfulSectionBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocHelpfulSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocHelpfulSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand, so the returned view, and what bind receives, is the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_online_doc_helpful_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocHelpfulSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The order is layoutError, progressBar, recyclerView, viewNoData. The first absent view in
    // that order stops the lookup and is named in the error.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs only once the included view exists. A failure inside the nested bind escapes as its
      // own exception.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      // This step does no lookup and does not change id. A root that is not a NestedScrollView
      // throws ClassCastException here, before progressBar is searched.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      TextView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and nestedScrollView
      // end up as the same reference.
      return new FragmentOnlineDocHelpfulSectionBinding((NestedScrollView) rootView,
          binding_layoutError, nestedScrollView, progressBar, recyclerView, viewNoData);
    }
    // The message names the missing id, for example io.torbenia.pandoratest:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
