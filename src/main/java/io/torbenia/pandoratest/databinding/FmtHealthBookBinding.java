/*
 * Wraps the fmt_health_book layout, whose root is a FrameLayout, and exposes its error view as a
 * nested LayoutErrorBinding and its list as a RecyclerView. inflate builds the tree and calls
 * bind. bind looks up both children in a fixed order and builds the binding only when each is
 * found; otherwise it throws a NullPointerException naming the missing resource.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtHealthBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FmtHealthBookBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtHealthBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtHealthBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_health_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtHealthBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error view is fetched as a plain View and handed to LayoutErrorBinding.bind. That call
      // runs before the RecyclerView lookup, so any exception it throws surfaces first.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FmtHealthBookBinding((FrameLayout) rootView, binding_errorLayout, recyclerView);
    }
    // getResourceName turns the int ID into its full resource name. A missing list therefore gives
    // a message ending in id/recyclerView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
