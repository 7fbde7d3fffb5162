/*
 * Wraps the fmt_health_book_actual_items layout in typed final fields, so callers need no view
 * lookups of their own. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves each required child, nests a LayoutErrorBinding for the error view, and stops with a
 * NullPointerException at the first absent ID. The root itself fills both rootView and
 * nestedScrollView, so the two fields point at one object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FmtHealthBookActualItemsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  /**
   * Private, so every instance comes from bind, and bind only gets here once all views have been
   * found.
   */
  private FmtHealthBookActualItemsBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtHealthBookActualItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached, so the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtHealthBookActualItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params, and the attaching is done
    // below. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fmt_health_book_actual_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtHealthBookActualItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was missing.
      // Only the first absent view in this order is reported.
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      // Taken by casting the root, because the child lookup searches beneath the root and not the
      // root itself. A root of another type throws ClassCastException here.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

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

      return new FmtHealthBookActualItemsBinding((NestedScrollView) rootView, binding_errorLayout,
          nestedScrollView, recyclerView, viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
