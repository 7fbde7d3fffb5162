/*
 * Binds the layout li_ward: a LinearLayout root with TextViews for age and name. inflate inflates
 * the layout, adds it to the parent if asked, and calls bind. bind needs both children and
 * otherwise throws a NullPointerException naming the missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.li_ward.
 */
public final class LiWardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAge;

  @NonNull
  public final TextView textViewName;

  private LiWardBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAge,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewAge = textViewAge;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build matching layout params,
    // while inflate still returns the row itself and not the parent.
    View root = inflater.inflate(R.layout.li_ward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Age is looked up first, so if both views are missing the message names textViewAge.
      id = R.id.textViewAge;
      TextView textViewAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewAge == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The only normal exit of the labelled block; every failed lookup skips it.
      return new LiWardBinding((LinearLayout) rootView, textViewAge, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
