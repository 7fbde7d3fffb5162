/*
 * Wraps the li_online_doc_article layout, whose root is a single TextView exposed as viewTitle.
 * The binding therefore searches no children. Both inflate overloads call bind, which rejects a
 * null view and casts the root.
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

public final class LiOnlineDocArticleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewTitle;

  private LiOnlineDocArticleBinding(@NonNull TextView rootView, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOnlineDocArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOnlineDocArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated TextView is returned rather than parent. Attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_online_doc_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOnlineDocArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewTitle is the root itself, not a child found by id. A root of another type throws
    // ClassCastException.
    TextView viewTitle = (TextView) rootView;

    return new LiOnlineDocArticleBinding((TextView) rootView, viewTitle);
  }
}
