/*
 * Binds the fragment_instruction layout: a FrameLayout root that holds an included error layout
 * and a WebView. inflate builds the view tree and passes its root to bind. bind looks up the error
 * include first and the WebView second, and builds the binding only if both exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentInstructionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  /**
   * Returned as found; nothing here loads content into the WebView or changes its settings.
   */
  @NonNull
  public final WebView webView;

  private FragmentInstructionBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_instruction, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The include is wrapped before the WebView lookup, so the constructor receives a
      // LayoutErrorBinding rather than a raw View.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentInstructionBinding((FrameLayout) rootView, binding_layoutError, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
