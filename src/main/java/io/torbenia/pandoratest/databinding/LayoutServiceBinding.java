/*
 * Gives typed access to the service layout, a ConstraintLayout holding a confirmation image and
 * three text views. Both inflate overloads end in bind. bind resolves the four children by id and
 * throws if one is missing, so a constructed binding always has all four fields set.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageConfirmation;

  @NonNull
  public final TextView textPrice;

  /**
   * Despite its name, this is a TextView, so text can be set on it directly.
   */
  @NonNull
  public final TextView viewDoctor;

  @NonNull
  public final TextView viewTitle;

  private LayoutServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageConfirmation, @NonNull TextView textPrice,
      @NonNull TextView viewDoctor, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.imageConfirmation = imageConfirmation;
    this.textPrice = textPrice;
    this.viewDoctor = viewDoctor;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of the lookups decides which id the error names when several views are missing.
      // imageConfirmation is checked first.
      id = R.id.imageConfirmation;
      ImageView imageConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (imageConfirmation == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.viewDoctor;
      TextView viewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (viewDoctor == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Runs only after all four views are found. The cast fails with ClassCastException if the
      // root is some other type of view.
      return new LayoutServiceBinding((ConstraintLayout) rootView, imageConfirmation, textPrice,
          viewDoctor, viewTitle);
    }
    // id still holds the value of the lookup that returned null, and getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
