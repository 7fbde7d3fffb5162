/*
 * Wraps the fragment_w_c_view_event layout, whose root is a NestedScrollView, and keeps direct
 * references to its three ItemView children so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which resolves every child by id once. It then either returns an instance
 * with all fields set or throws, so no instance ever holds a null field.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * A view binding object for its corresponding {@link NestedScrollView} layout.
 */
public final class FragmentWCViewEventBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemView itemViewComment;

  @NonNull
  public final ItemView itemViewDate;

  @NonNull
  public final ItemView itemViewType;

  private FragmentWCViewEventBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView itemViewComment, @NonNull ItemView itemViewDate,
      @NonNull ItemView itemViewType) {
    this.rootView = rootView;
    this.itemViewComment = itemViewComment;
    this.itemViewDate = itemViewDate;
    this.itemViewType = itemViewType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is left to
    // the addView below, so attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_w_c_view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCViewEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing view in
    // lookup order; for example, if itemViewComment is found but itemViewDate is not, the message
    // names itemViewDate and itemViewType is never searched.
    missingId: {
      id = R.id.itemViewComment;
      ItemView itemViewComment = ViewBindings.findChildViewById(rootView, id);
      if (itemViewComment == null) {
        break missingId;
      }

      id = R.id.itemViewDate;
      ItemView itemViewDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDate == null) {
        break missingId;
      }

      id = R.id.itemViewType;
      ItemView itemViewType = ViewBindings.findChildViewById(rootView, id);
      if (itemViewType == null) {
        break missingId;
      }

      return new FragmentWCViewEventBinding((NestedScrollView) rootView, itemViewComment,
          itemViewDate, itemViewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
