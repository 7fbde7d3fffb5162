/*
 * Inflates the fragment_oncology_closed layout, or adopts an already inflated view, and resolves
 * its NestedScrollView root, a nested error-layout binding, a RecyclerView and a TextView into
 * final fields. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. A returned instance therefore has every reference set; otherwise bind throws.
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

public final class FragmentOncologyClosedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a binding object rather than a raw view, so callers reach the error layout's children
   * through it.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  private FragmentOncologyClosedBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the binding's root is the
    // inflated view itself. Passing parent still lets the inflater build layout params that fit
    // it. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_oncology_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyClosedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the lookup that just failed, so the message names the first
    // missing view in this order.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // If the nested bind throws, its exception propagates and the remaining lookups never run.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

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

      // The cast requires a NestedScrollView root; any other root throws ClassCastException even
      // when every child was found.
      return new FragmentOncologyClosedBinding((NestedScrollView) rootView, binding_errorLayout,
          recyclerView, viewNoData);
    }
    // getResourceName gives the full package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
