/*
 * Binds a layout whose root is itself a NonSwipeableViewPager and that has no required children.
 * bind therefore does no id lookups and never reports a missing view, and rootView and viewPager
 * refer to the same object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.NonSwipeableViewPager;

public final class FragmentVaccinationsBinding implements ViewBinding {
  @NonNull
  private final NonSwipeableViewPager rootView;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private FragmentVaccinationsBinding(@NonNull NonSwipeableViewPager rootView,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NonSwipeableViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. bind receives the pager itself because attaching happens
    // separately, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vaccinations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-null root that is not a
    // NonSwipeableViewPager throws ClassCastException on the next line instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NonSwipeableViewPager viewPager = (NonSwipeableViewPager) rootView;

    return new FragmentVaccinationsBinding((NonSwipeableViewPager) rootView, viewPager);
  }
}
