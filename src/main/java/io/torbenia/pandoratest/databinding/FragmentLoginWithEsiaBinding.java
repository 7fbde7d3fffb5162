/*
 * Binds the fragment_login_with_esia layout to a typed holder that exposes its root FrameLayout
 * and one LollipopFixWebView. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up the web view by id and either builds the holder or throws if the view is absent.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.LollipopFixWebView;

public final class FragmentLoginWithEsiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LollipopFixWebView webView;

  private FragmentLoginWithEsiaBinding(@NonNull FrameLayout rootView,
      @NonNull LollipopFixWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithEsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithEsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater only uses parent for layout parameters.
    // Adding the root to parent happens just below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_with_esia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithEsiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      LollipopFixWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentLoginWithEsiaBinding((FrameLayout) rootView, webView);
    }
    // id still holds the lookup that failed, so the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
