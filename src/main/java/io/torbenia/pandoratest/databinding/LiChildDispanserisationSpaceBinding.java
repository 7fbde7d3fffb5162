/*
 * Wraps R.layout.li_child_dispanserisation_space, which has no bound children. The binding carries
 * only its root, which may be a View of any type.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LiChildDispanserisationSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiChildDispanserisationSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiChildDispanserisationSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiChildDispanserisationSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only contributes layout params. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.li_child_dispanserisation_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiChildDispanserisationSpaceBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. No child ids are looked up and no cast is done, so any
    // non-null view is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiChildDispanserisationSpaceBinding(rootView);
  }
}
