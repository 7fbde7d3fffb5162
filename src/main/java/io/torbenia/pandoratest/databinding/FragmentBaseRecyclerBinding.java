/*
 * Binds the fragment_base_recycler layout, rooted in a FrameLayout, to a RecyclerView, a
 * LayoutErrorBinding for the included layoutError view, the layoutProgress LinearLayout and the
 * progressText and textViewEmpty TextViews. bind resolves these by id in that order, wrapping the
 * included view in its own binding as soon as it is found. It throws on the first missing id, and
 * both inflate overloads end there.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentBaseRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included view with id layoutError; that view itself is not kept as a field here.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentBaseRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutProgress,
      @NonNull TextView progressText, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below, not by inflate, so true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_base_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecyclerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutError;
      // Kept as a plain View since it is only handed to the nested binding below, which is created
      // before layoutProgress is looked up.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentBaseRecyclerBinding((FrameLayout) rootView, binding_layoutError,
          layoutProgress, progressText, recyclerView, textViewEmpty);
    }
    // id is the first failing id in lookup order, e.g. R.id.progressText when layoutError and
    // layoutProgress exist but progressText does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
