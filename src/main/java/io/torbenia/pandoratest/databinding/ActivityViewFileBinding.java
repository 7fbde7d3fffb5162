/*
 * Inflates or wraps the activity_view_file layout and keeps typed references to its
 * CoordinatorLayout root and six required children: a retry button, two frame containers, an error
 * panel, a progress bar and a toolbar. Both inflate overloads lead into bind. bind resolves every
 * child by id and builds the instance through the private constructor, so every instance has all
 * of its fields set. A layout that lacks one of those ids fails in bind with a
 * NullPointerException that names the resource.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Callers reach child views through the public final fields; the root stays private and getRoot
 * returns it as a CoordinatorLayout.
 */
public final class ActivityViewFileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewFileBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonRetry,
      @NonNull FrameLayout fragment, @NonNull FrameLayout layoutContent,
      @NonNull LinearLayout layoutError, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.fragment = fragment;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent without adding the view; the add happens below only on request. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_view_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type raises
      // ClassCastException here.
      return new ActivityViewFileBinding((CoordinatorLayout) rootView, buttonRetry, fragment,
          layoutContent, layoutError, progressBar, toolbar);
    }
    // id still holds the lookup that failed. If buttonRetry is found but fragment is not, id is
    // R.id.fragment and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
