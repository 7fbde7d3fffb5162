/*
 * Binds the views of layout_action_header, which is inflated straight into a container the caller
 * supplies rather than as a standalone tree. inflate adds the layout's contents to parent and then
 * binds parent itself. getRoot therefore returns that container, and the two children are found
 * beneath it.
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

public final class LayoutActionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView textTitle;

  private LayoutActionHeaderBinding(@NonNull View rootView, @NonNull ImageView btnEdit,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, since the inflated views are attached to it and it becomes the
    // binding root. A null parent fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_action_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutActionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnEdit is checked before textTitle, so when both are missing only btnEdit is reported.
      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutActionHeaderBinding(rootView, btnEdit, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
