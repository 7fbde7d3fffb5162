/*
 * Gives typed access to the single HorizontalItemView (itemValue) inside a LinearLayout root. Both
 * inflate overloads build the view tree from the layout and then pass it to bind. bind looks up
 * the child and, when it is found, builds the instance through the private constructor. When the
 * child is absent, bind throws a NullPointerException that names the id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

/**
 * Holds the views of R.layout.fragment_health_book_target_value.
 */
public final class FragmentHealthBookTargetValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalItemView itemValue;

  private FragmentHealthBookTargetValueBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalItemView itemValue) {
    this.rootView = rootView;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookTargetValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookTargetValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, so bind always receives the inflated root rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_health_book_target_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookTargetValueBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, break leaves the block with id still equal to R.id.itemValue, so
    // the code after the block reports that resource name.
    missingId: {
      id = R.id.itemValue;
      HorizontalItemView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      return new FragmentHealthBookTargetValueBinding((LinearLayout) rootView, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
