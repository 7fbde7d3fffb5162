/*
 * Binds the layout li_w_c_event_type: a LinearLayout root holding an ImageView and a
 * CheckedTextView. bind finds the two children by id, in that order, and either returns a binding
 * over them or throws, naming the first id it could not find. inflate is a layout inflation
 * followed by bind.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.li_w_c_event_type.
 */
public final class LiWCEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckedTextView textView;

  private LiWCEventTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWCEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWCEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_w_c_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWCEventTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      // The generic lookup takes CheckedTextView from the variable's type, so a view with this id
      // of another type fails with ClassCastException.
      CheckedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LiWCEventTypeBinding((LinearLayout) rootView, imageView, textView);
    }
    // Reached only through a break, with id left at imageView or textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
