/*
 * Wraps the profile layout, whose root is itself a single TextView. getRoot and textViewProfile
 * therefore return the same object, and no child lookup is needed.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LayoutNavigationMenuProfileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewProfile;

  private LayoutNavigationMenuProfileBinding(@NonNull TextView rootView,
      @NonNull TextView textViewProfile) {
    this.rootView = rootView;
    this.textViewProfile = textViewProfile;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters,
    // while the actual attach happens only on request. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_navigation_menu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationMenuProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView. No id is checked, so any
    // TextView is accepted.
    TextView textViewProfile = (TextView) rootView;

    return new LayoutNavigationMenuProfileBinding((TextView) rootView, textViewProfile);
  }
}
