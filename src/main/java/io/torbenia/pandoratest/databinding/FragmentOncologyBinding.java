/*
 * Binds fragment_oncology, a FrameLayout root holding a ProgressBar, an inner FrameLayout and an
 * included error layout exposed as LayoutErrorBinding. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the three children by id and throws a NullPointerException
 * naming the first one missing.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOncologyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * A separate FrameLayout found under its own id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentInternal;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentOncologyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull FrameLayout fragmentInternal,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.fragmentInternal = fragmentInternal;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the layout root is returned rather than parent; parent is required
   * only when attachToParent is true.
   */
  @NonNull
  public static FragmentOncologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_oncology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go errorLayout, fragmentInternal, progressBar; the first null ends the block with id
    // naming that view.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Only the container is checked here; any exception from LayoutErrorBinding.bind escapes
      // without the missing-id message.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.fragmentInternal;
      FrameLayout fragmentInternal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInternal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All three children exist; the cast requires the root to be a FrameLayout.
      return new FragmentOncologyBinding((FrameLayout) rootView, binding_errorLayout,
          fragmentInternal, progressBar);
    }
    // Only reached through a break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
