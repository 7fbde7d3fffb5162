/*
 * Gives typed access to the fragment_online_doc_events layout, whose root is a SwipeRefreshLayout
 * containing an included error layout, an empty-state container, a scroll view and a list. inflate
 * produces the tree, and bind resolves the children in order. A missing child ends bind with a
 * NullPointerException naming its id. The root itself is exposed twice, once through getRoot and
 * once as refreshLayout.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocEventsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding for the included error layout, not a plain View.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutNoEvents;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than finding a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentOnlineDocEventsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutNoEvents,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutNoEvents = layoutNoEvents;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind gets the SwipeRefreshLayout itself even when
    // a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_online_doc_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocEventsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The error layout is checked first, so its absence is reported ahead of any other missing
    // child.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // An exception from the nested bind propagates straight out, bypassing the missing-id
      // message.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutNoEvents;
      LinearLayout layoutNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoEvents == null) {
        break missingId;
      }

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

      // No lookup takes place here, so this step cannot fail on a missing id; a root of another
      // type fails this cast with ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentOnlineDocEventsBinding((SwipeRefreshLayout) rootView, binding_layoutError,
          layoutNoEvents, nestedScrollView, recyclerView, refreshLayout);
    }
    // When recyclerView is the view missing, id still holds R.id.recyclerView, so the message ends
    // in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
