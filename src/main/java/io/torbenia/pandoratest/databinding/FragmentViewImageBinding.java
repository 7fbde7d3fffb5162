/*
 * Maps the fragment_view_image layout, a FrameLayout root holding a single BitmapView, to a typed
 * binding; inflate builds the tree and bind looks up the one child by ID or throws.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.BitmapView;

public final class FragmentViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BitmapView viewBitmap;

  private FragmentViewImageBinding(@NonNull FrameLayout rootView, @NonNull BitmapView viewBitmap) {
    this.rootView = rootView;
    this.viewBitmap = viewBitmap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, since addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewBitmap;
      BitmapView viewBitmap = ViewBindings.findChildViewById(rootView, id);
      if (viewBitmap == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentViewImageBinding((FrameLayout) rootView, viewBitmap);
    }
    // Only reached when viewBitmap is missing. id still holds R.id.viewBitmap, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
