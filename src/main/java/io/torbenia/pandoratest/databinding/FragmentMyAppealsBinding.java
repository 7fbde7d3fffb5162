/*
 * Exposes the views of the fragment_my_appeals layout: a FrameLayout root holding a wrapped
 * layoutError binding, a ProgressBar, a RecyclerView and a TextView with id textViewEmpty. inflate
 * creates the tree and passes it to bind. bind looks each child up by id, starting with
 * layoutError, and either builds the holder or throws a NullPointerException naming the first
 * absent id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentMyAppealsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LayoutErrorBinding that bind makes from the layoutError child; this holder stores that
   * binding, not the child view.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentMyAppealsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAppealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAppealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually keeps one code path for both cases. A
    // true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_appeals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAppealsBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup, the break skips the constructor with id still set to that lookup's id.
    // For example, if recyclerView is absent, layoutError and progressBar pass first and the
    // message reports recyclerView.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      return new FragmentMyAppealsBinding((FrameLayout) rootView, binding_layoutError, progressBar,
          recyclerView, textViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
