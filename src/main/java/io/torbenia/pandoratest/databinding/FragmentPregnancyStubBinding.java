/*
 * Inflates or wraps the fragment_pregnancy_stub layout and holds its NestedScrollView root, a
 * message TextView and an ImageView. The inflate overloads feed bind, which checks both children
 * before building the instance through the private constructor and throws on the first absent ID.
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

public final class FragmentPregnancyStubBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final ImageView viewImage;

  private FragmentPregnancyStubBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView textViewMessage, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pregnancy_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyStubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // textViewMessage is looked up before viewImage. If both are absent, only textViewMessage is
    // named in the exception, because the block is left before viewImage is searched.
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.viewImage;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after both
      // lookups have passed.
      return new FragmentPregnancyStubBinding((NestedScrollView) rootView, textViewMessage,
          viewImage);
    }
    // id still holds the ID whose lookup returned null, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
