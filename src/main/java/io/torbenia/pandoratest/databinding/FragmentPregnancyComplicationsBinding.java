/*
 * Binds the fragment_pregnancy_complications layout, rooted in a FrameLayout, to a RecyclerView, a
 * LinearLayout and two nested bindings for included layouts: the error layout and a sticky header
 * layout. inflate builds the tree and passes it to bind. bind resolves the four IDs in order and
 * throws a NullPointerException naming the first one that is not found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyComplicationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutNoData;

  /**
   * Typed as the included layout's own binding class rather than a bare View, so callers reach its
   * inner views directly.
   */
  @NonNull
  public final LayoutServicesStickyHeaderBinding layoutStickyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPregnancyComplicationsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutNoData,
      @NonNull LayoutServicesStickyHeaderBinding layoutStickyHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutNoData = layoutNoData;
    this.layoutStickyHeader = layoutStickyHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyComplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyComplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; any attachment happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_pregnancy_complications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyComplicationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, and a missing error layout stops bind before
      // layoutNoData is searched.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutNoData;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layoutStickyHeader;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      // The sticky header is wrapped the same way, with LayoutServicesStickyHeaderBinding, before
      // recyclerView is looked up.
      LayoutServicesStickyHeaderBinding binding_layoutStickyHeader = LayoutServicesStickyHeaderBinding.bind(layoutStickyHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPregnancyComplicationsBinding((FrameLayout) rootView, binding_layoutError,
          layoutNoData, binding_layoutStickyHeader, recyclerView);
    }
    // id holds the ID whose lookup failed; for example, if only recyclerView is absent, the
    // message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
