/*
 * Wraps the li_meteorological_index layout, whose root is a lone TextView, so there are no
 * children to search. The inflate overloads inflate the layout and delegate to bind, which only
 * null-checks and casts the root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LiMeteorologicalIndexBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LiMeteorologicalIndexBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMeteorologicalIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMeteorologicalIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root rather than parent, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.li_meteorological_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMeteorologicalIndexBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView are the same object. A root of any other type throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new LiMeteorologicalIndexBinding((TextView) rootView, textView);
  }
}
