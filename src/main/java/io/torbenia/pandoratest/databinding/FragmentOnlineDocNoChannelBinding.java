/*
 * Wraps the fragment_online_doc_no_channel layout, whose root is a NestedScrollView, and gives
 * typed references to one image view and three text views. Both inflate overloads build the view
 * tree and end in bind, and bind can also be called on a tree that already exists. bind looks up
 * each required child by id and returns a binding only when all four are found. Otherwise it
 * throws, so every public field is non-null for the life of the object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocNoChannelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSubHeader;

  private FragmentOnlineDocNoChannelBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewHeader,
      @NonNull TextView textViewMessage, @NonNull TextView textViewSubHeader) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewHeader = textViewHeader;
    this.textViewMessage = textViewMessage;
    this.textViewSubHeader = textViewSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocNoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocNoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout's own root
    // rather than parent. parent still supplies the root's LayoutParams. Attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_online_doc_no_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocNoChannelBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that, after a break, the exception names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewSubHeader;
      TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      return new FragmentOnlineDocNoChannelBinding((NestedScrollView) rootView, imageView,
          textViewHeader, textViewMessage, textViewSubHeader);
    }
    // Example: if imageView resolves but textViewHeader does not, id still holds
    // R.id.textViewHeader and the message ends in id/textViewHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
