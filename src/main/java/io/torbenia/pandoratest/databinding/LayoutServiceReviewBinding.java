/*
 * Gives typed access to the service review layout, a LinearLayout with two ReviewView children.
 * inflate builds the view tree and hands its root to bind. bind looks both children up by id and
 * only builds the binding when both are present.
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
import io.torbenia.pandoratest.ui.view.ReviewView;

public final class LayoutServiceReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ReviewView is the app's own view class. If the view found under this id is of another class,
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReviewView reviewAvailability;

  @NonNull
  public final ReviewView reviewSatisfaction;

  private LayoutServiceReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ReviewView reviewAvailability, @NonNull ReviewView reviewSatisfaction) {
    this.rootView = rootView;
    this.reviewAvailability = reviewAvailability;
    this.reviewSatisfaction = reviewSatisfaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated without a parent has no layout params yet, and it stays detached until some
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root itself. The parent is attached
    // to by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_service_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceReviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // reviewAvailability is looked up first, so it is the id named when both views are missing.
      id = R.id.reviewAvailability;
      ReviewView reviewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (reviewAvailability == null) {
        break missingId;
      }

      id = R.id.reviewSatisfaction;
      ReviewView reviewSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (reviewSatisfaction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails if the layout's top-level view is of another
      // type.
      return new LayoutServiceReviewBinding((LinearLayout) rootView, reviewAvailability,
          reviewSatisfaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
