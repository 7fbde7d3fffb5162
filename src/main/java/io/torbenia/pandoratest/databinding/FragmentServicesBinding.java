/*
 * Holds typed references to the views of the services screen: an error section and a sticky header
 * section, each wrapped in its own binding, plus a RecyclerView and an empty-state TextView. Both
 * inflate overloads build R.layout.fragment_services and pass its root to bind. bind finds each
 * child by id and calls the private constructor only once all four lookups succeed; otherwise it
 * throws.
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

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LayoutServicesStickyHeaderBinding layoutStickyHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentServicesBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError,
      @NonNull LayoutServicesStickyHeaderBinding layoutStickyHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutStickyHeader = layoutStickyHeader;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container, and
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false, so the parent only supplies layout params. Attaching
    // happens separately through addView, and bind then receives the same root view in both cases.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The included error layout is bound before the next lookup runs, so anything its own bind
      // throws is raised ahead of the checks for later ids.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutStickyHeader;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      LayoutServicesStickyHeaderBinding binding_layoutStickyHeader = LayoutServicesStickyHeaderBinding.bind(layoutStickyHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException, even when all four children were found.
      return new FragmentServicesBinding((FrameLayout) rootView, binding_layoutError,
          binding_layoutStickyHeader, recyclerView, textViewEmpty);
    }
    // This line is reached only after a break, and id still holds the id that failed. For example,
    // if layoutError is found but layoutStickyHeader is not, the message names
    // layoutStickyHeader's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
