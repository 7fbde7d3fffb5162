/*
 * Wraps the li_online_doc_channel layout, whose root is a single TextView, so callers can inflate
 * it or wrap an existing view and get that TextView back through getRoot. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor.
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

public final class LiOnlineDocChannelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LiOnlineDocChannelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOnlineDocChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOnlineDocChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root that parent's layout
    // params without adding it. The addView below attaches it only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.li_online_doc_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOnlineDocChannelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a TextView.
    return new LiOnlineDocChannelBinding((TextView) rootView);
  }
}
