/*
 * Inflates or wraps the fragment_recipes layout and exposes a SwipeRefreshLayout root, an
 * empty-state TextView, a RecyclerView and a nested LayoutErrorBinding for an included error
 * layout. The inflate overloads produce the root and pass it to bind, which looks up the children
 * in order. bind wraps the included view as soon as it is found, and throws naming the first ID it
 * cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentRecipesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * swipeRefresh and rootView are the same object, because bind takes both from the passed root
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRecipesBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView empty,
      @NonNull LayoutErrorBinding errorLayout, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorLayout = errorLayout;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. attachToParent true triggers the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The included layout is found as a plain View and wrapped right away, before recycler is
      // checked. An exception from LayoutErrorBinding.bind therefore surfaces before any
      // absent-recycler message.
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step sets no id. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after the three child lookups.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentRecipesBinding((SwipeRefreshLayout) rootView, empty, binding_errorLayout,
          recycler, swipeRefresh);
    }
    // Reached only through a break from the empty, errorLayout or recycler checks, and id names
    // whichever of those failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
