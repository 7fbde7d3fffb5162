/*
 * Binds fragment_online_doc_chat_collections, a layout made of one ViewPager2 that is both the
 * root and the only named view. bind does no child lookup; it rejects null and casts.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocChatCollectionsBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Refers to the same instance as rootView.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOnlineDocChatCollectionsBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocChatCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocChatCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the add happens by hand after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_online_doc_chat_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocChatCollectionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new FragmentOnlineDocChatCollectionsBinding((ViewPager2) rootView, viewPager);
  }
}
