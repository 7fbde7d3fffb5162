/*
 * Inflates the fragment_oncology_events layout, or adopts an existing view, whose root is a
 * SwipeRefreshLayout holding a NestedScrollView, a RecyclerView and an empty-state TextView.
 * inflate produces the root and bind resolves the children by id before calling the private
 * constructor. The root is exposed twice, through getRoot and through refreshLayout, and both
 * point to the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOncologyEventsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance as rootView; it is not a separate child found by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentOncologyEventsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and lacks container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, keeping the returned root as the
    // SwipeRefreshLayout itself. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_oncology_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: findChildViewById skips the root itself, so the root is cast directly.
      // This cast runs before textViewEmpty is checked. A root of another class therefore throws
      // ClassCastException even when textViewEmpty is also missing. If nestedScrollView or
      // recyclerView is missing, however, the break happens first and the NullPointerException
      // wins.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // Passes the same root object for both the rootView and refreshLayout parameters.
      return new FragmentOncologyEventsBinding((SwipeRefreshLayout) rootView, nestedScrollView,
          recyclerView, refreshLayout, textViewEmpty);
    }
    // id here is the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
