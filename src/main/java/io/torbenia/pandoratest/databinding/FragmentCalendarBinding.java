/*
 * Binds the fragment_calendar layout, rooted in a FrameLayout, to a RecyclerView and to the
 * included layoutStickyHeader view wrapped in LayoutCalendarEventStickyHeaderBinding. bind finds
 * the header first and builds its nested binding, then finds the RecyclerView, throwing on the
 * first id that is absent. The inflate overloads inflate the layout and end in bind.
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

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCalendarEventStickyHeaderBinding layoutStickyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCalendarEventStickyHeaderBinding layoutStickyHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutStickyHeader = layoutStickyHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutStickyHeader;
      // Held as a plain View because it is only passed to the nested binding's bind on the next
      // step.
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      LayoutCalendarEventStickyHeaderBinding binding_layoutStickyHeader = LayoutCalendarEventStickyHeaderBinding.bind(layoutStickyHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both ids resolved; the cast throws ClassCastException if the root is not
      // a FrameLayout.
      return new FragmentCalendarBinding((FrameLayout) rootView, binding_layoutStickyHeader,
          recyclerView);
    }
    // With only two lookups, id is either R.id.layoutStickyHeader or, if the header was found,
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
