/*
 * Inflates R.layout.layout_keyboard_button into a required parent and exposes its two text views,
 * viewSubValue and viewValue. The parent itself becomes the binding's root. bind searches beneath
 * that root and throws a NullPointerException naming the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutKeyboardButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewSubValue;

  @NonNull
  public final TextView viewValue;

  private LayoutKeyboardButtonBinding(@NonNull View rootView, @NonNull TextView viewSubValue,
      @NonNull TextView viewValue) {
    this.rootView = rootView;
    this.viewSubValue = viewSubValue;
    this.viewValue = viewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are added directly into it and
    // then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is attached to parent here, so the following bind(parent) finds the new
    // views there.
    inflater.inflate(R.layout.layout_keyboard_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKeyboardButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.viewSubValue;
      // viewSubValue is looked up before viewValue, so it is the name reported when both are
      // missing.
      TextView viewSubValue = ViewBindings.findChildViewById(rootView, id);
      if (viewSubValue == null) {
        break missingId;
      }

      id = R.id.viewValue;
      TextView viewValue = ViewBindings.findChildViewById(rootView, id);
      if (viewValue == null) {
        break missingId;
      }

      // The binding keeps parent as its root, so getRoot() returns the container passed to
      // inflate.
      return new LayoutKeyboardButtonBinding(rootView, viewSubValue, viewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
