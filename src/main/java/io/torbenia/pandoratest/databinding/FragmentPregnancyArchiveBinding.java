/*
 * Binds the fragment_pregnancy_archive layout, rooted in a NestedScrollView, to typed fields: a
 * RecyclerView, a TextView and a nested binding for the included error layout. inflate creates the
 * tree and hands it to bind. bind finds the three required views in order and throws a
 * NullPointerException naming the first one that is missing.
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

public final class FragmentPregnancyArchiveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentPregnancyArchiveBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pregnancy_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped in its own binding before the
      // other lookups run. As a result, layoutError exposes that layout's views rather than a bare
      // View.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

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

      return new FragmentPregnancyArchiveBinding((NestedScrollView) rootView, binding_layoutError,
          recyclerView, textViewEmpty);
    }
    // Reached only through a break. id names the first lookup that returned null; for example, it
    // names recyclerView when layoutError was found but recyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
