/*
 * Binds the preg message header layout, a FrameLayout root with a single text view. inflate builds
 * an unattached root and adds it to parent only when asked. bind then resolves the text view
 * beneath it or throws naming the missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutPregMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewHeader;

  private LayoutPregMessageHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewHeader) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPregMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPregMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here. With attachToParent true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_preg_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPregMessageHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewHeader;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not with the message below.
      TextView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this cast is checked only after the header lookup
      // succeeds.
      return new LayoutPregMessageHeaderBinding((FrameLayout) rootView, viewHeader);
    }
    // For a missing header, the message names the full resource, such as
    // "io.torbenia.pandoratest:id/viewHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
