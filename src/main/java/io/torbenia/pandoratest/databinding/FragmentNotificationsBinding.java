/*
 * Binds fragment_notifications, a FrameLayout root with a TextView, a RecyclerView and two
 * included sub-layouts that are exposed as their own binding objects. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks the four children in a fixed order and
 * builds the object only if all are present. Otherwise it reports the first missing id in a
 * NullPointerException.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * Typed as LayoutServicesStickyHeaderBinding even though this is the notifications layout; the
   * binding class follows whatever layout the included view was bound with.
   */
  @NonNull
  public final LayoutServicesStickyHeaderBinding layoutStickyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull LayoutErrorBinding errorLayout,
      @NonNull LayoutServicesStickyHeaderBinding layoutStickyHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorLayout = errorLayout;
    this.layoutStickyHeader = layoutStickyHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind gets the layout root; a true attachToParent with a null
   * parent fails in addView.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is empty, errorLayout, layoutStickyHeader, recyclerView; if several are
    // missing, only the earliest is reported.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Any exception from LayoutErrorBinding.bind propagates directly, bypassing the missing-id
      // message.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.layoutStickyHeader;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      // Binds the header container found above; only its own existence is verified in this method.
      LayoutServicesStickyHeaderBinding binding_layoutStickyHeader = LayoutServicesStickyHeaderBinding.bind(layoutStickyHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a FrameLayout throws a
      // ClassCastException here.
      return new FragmentNotificationsBinding((FrameLayout) rootView, empty, binding_errorLayout,
          binding_layoutStickyHeader, recyclerView);
    }
    // The break leaves id on the failed lookup, so getResourceName names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
