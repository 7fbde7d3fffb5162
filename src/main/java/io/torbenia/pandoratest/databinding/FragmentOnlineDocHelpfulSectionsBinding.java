/*
 * Wraps the fragment_online_doc_helpful_sections layout, whose root is itself a ViewPager2, so
 * binding needs no child lookups. bind only checks for null and casts the root, and both getRoot
 * and viewPager return that same object.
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

public final class FragmentOnlineDocHelpfulSectionsBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * The same object as rootView, because the root is the pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOnlineDocHelpfulSectionsBinding(@NonNull ViewPager2 rootView,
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
  public static FragmentOnlineDocHelpfulSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocHelpfulSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_doc_helpful_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocHelpfulSectionsBinding bind(@NonNull View rootView) {
    // This is the only failure path in bind that does not come from the cast. The message names
    // the parameter and not a view id, because there is no id lookup to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager2 makes this cast throw ClassCastException.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new FragmentOnlineDocHelpfulSectionsBinding((ViewPager2) rootView, viewPager);
  }
}
