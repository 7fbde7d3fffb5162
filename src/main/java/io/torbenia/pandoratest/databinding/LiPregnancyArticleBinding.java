/*
 * Binds the li_pregnancy_article layout, whose root is a single TextView exposed both through
 * getRoot and through the viewTitle field. inflate builds the view from the layout resource and
 * passes it to bind, which only checks for null and casts.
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

public final class LiPregnancyArticleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewTitle;

  private LiPregnancyArticleBinding(@NonNull TextView rootView, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPregnancyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPregnancyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_pregnancy_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPregnancyArticleBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewTitle is the root itself, not a child found by id. A root of another type throws
    // ClassCastException.
    TextView viewTitle = (TextView) rootView;

    return new LiPregnancyArticleBinding((TextView) rootView, viewTitle);
  }
}
