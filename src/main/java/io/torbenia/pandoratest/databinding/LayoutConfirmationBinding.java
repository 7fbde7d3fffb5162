/*
 * Binds layout_confirmation into a container the caller supplies, exposing three status icons and
 * a confirmation label. inflate attaches the layout's views to parent and binds parent itself, so
 * getRoot returns that container. bind looks up the four children in a fixed order and throws at
 * the first missing one, naming it, so no partial binding is built.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutConfirmationBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container bind receives, so no cast to a layout
   * class is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconConfirmationData;

  @NonNull
  public final ImageView iconConfirmationState;

  @NonNull
  public final ImageView iconSendData;

  @NonNull
  public final TextView textConfirmation;

  private LayoutConfirmationBinding(@NonNull View rootView,
      @NonNull ImageView iconConfirmationData, @NonNull ImageView iconConfirmationState,
      @NonNull ImageView iconSendData, @NonNull TextView textConfirmation) {
    this.rootView = rootView;
    this.iconConfirmationData = iconConfirmationData;
    this.iconConfirmationState = iconConfirmationState;
    this.iconSendData = iconSendData;
    this.textConfirmation = textConfirmation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a named exception before inflation, since the views have
    // nowhere to attach without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_confirmation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Worked case: if iconSendData is missing, the two confirmation icons are found, id is set
      // to R.id.iconSendData, and the break skips textConfirmation and the return. The message
      // then names iconSendData.
      id = R.id.iconConfirmationData;
      ImageView iconConfirmationData = ViewBindings.findChildViewById(rootView, id);
      if (iconConfirmationData == null) {
        break missingId;
      }

      id = R.id.iconConfirmationState;
      ImageView iconConfirmationState = ViewBindings.findChildViewById(rootView, id);
      if (iconConfirmationState == null) {
        break missingId;
      }

      id = R.id.iconSendData;
      ImageView iconSendData = ViewBindings.findChildViewById(rootView, id);
      if (iconSendData == null) {
        break missingId;
      }

      id = R.id.textConfirmation;
      TextView textConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmation == null) {
        break missingId;
      }

      return new LayoutConfirmationBinding(rootView, iconConfirmationData, iconConfirmationState,
          iconSendData, textConfirmation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
