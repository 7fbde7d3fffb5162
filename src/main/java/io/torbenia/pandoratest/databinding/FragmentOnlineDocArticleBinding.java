/*
 * Wraps the fragment_online_doc_article layout, whose root is itself a WebView, so the binding has
 * no children to look up. inflate produces that root and passes it to bind, which checks it for
 * null and casts it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocArticleBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Same object as rootView, offered under a named field.
   */
  @NonNull
  public final WebView webView;

  private FragmentOnlineDocArticleBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflation; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_online_doc_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocArticleBinding bind(@NonNull View rootView) {
    // Explicit null check, because there is no id lookup here that would otherwise fail with a
    // named id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a WebView.
    WebView webView = (WebView) rootView;

    return new FragmentOnlineDocArticleBinding((WebView) rootView, webView);
  }
}
