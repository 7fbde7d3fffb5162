/*
 * Binds the li_online_doc_indicator layout, whose root is an IndicatorView from this app's ui.view
 * package and which has no required children. inflate builds the view from the layout and bind
 * wraps it, exposing the root both through getRoot and through the indicatorView field.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.IndicatorView;

public final class LiOnlineDocIndicatorBinding implements ViewBinding {
  @NonNull
  private final IndicatorView rootView;

  @NonNull
  public final IndicatorView indicatorView;

  private LiOnlineDocIndicatorBinding(@NonNull IndicatorView rootView,
      @NonNull IndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public IndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOnlineDocIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOnlineDocIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_online_doc_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOnlineDocIndicatorBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // indicatorView is the root itself, not a child found by id. The cast throws
    // ClassCastException when the root is another view type.
    IndicatorView indicatorView = (IndicatorView) rootView;

    return new LiOnlineDocIndicatorBinding((IndicatorView) rootView, indicatorView);
  }
}
