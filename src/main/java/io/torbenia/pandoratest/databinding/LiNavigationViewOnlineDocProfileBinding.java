/*
 * Wraps the li_navigation_view_online_doc_profile layout, whose root is a MenuItemView. The
 * binding holds only that root and exposes no named children. Both inflate overloads funnel into
 * bind, which rejects null and casts.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MenuItemView;

public final class LiNavigationViewOnlineDocProfileBinding implements ViewBinding {
  @NonNull
  private final MenuItemView rootView;

  private LiNavigationViewOnlineDocProfileBinding(@NonNull MenuItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNavigationViewOnlineDocProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNavigationViewOnlineDocProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the MenuItemView itself is returned rather than parent. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.li_navigation_view_online_doc_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNavigationViewOnlineDocProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a MenuItemView causes a ClassCastException here.
    return new LiNavigationViewOnlineDocProfileBinding((MenuItemView) rootView);
  }
}
