/*
 * Binds the fragment_warning layout, a LinearLayout with a title TextView and three TintTextView
 * entries. inflate produces the view tree and hands it to bind. bind looks up the four ids in a
 * fixed order and returns an instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import io.torbenia.pandoratest.ui.view.TintTextView;

/**
 * A view binding object for its corresponding {@link LinearLayout} layout.
 */
public final class FragmentWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TintTextView fields are typed as the app's own view class, so the layout must
   * declare that class for these ids; a plain TextView under one of them would fail with
   * ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final TintTextView viewAddEvent;

  @NonNull
  public final TintTextView viewDelete;

  @NonNull
  public final TintTextView viewSetInitialParameters;

  @NonNull
  public final TextView viewTitle;

  private FragmentWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TintTextView viewAddEvent, @NonNull TintTextView viewDelete,
      @NonNull TintTextView viewSetInitialParameters, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewAddEvent = viewAddEvent;
    this.viewDelete = viewDelete;
    this.viewSetInitialParameters = viewSetInitialParameters;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningBinding bind(@NonNull View rootView) {
    int id;
    // If viewDelete is absent, id holds R.id.viewDelete at the break, so viewSetInitialParameters
    // and viewTitle are never searched and the message names viewDelete.
    missingId: {
      id = R.id.viewAddEvent;
      TintTextView viewAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewAddEvent == null) {
        break missingId;
      }

      id = R.id.viewDelete;
      TintTextView viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.viewSetInitialParameters;
      TintTextView viewSetInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (viewSetInitialParameters == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, once all four
      // lookups have succeeded.
      return new FragmentWarningBinding((LinearLayout) rootView, viewAddEvent, viewDelete,
          viewSetInitialParameters, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
