/*
 * Gives typed access to the survey files layout, a FrameLayout holding a retry button, error and
 * progress containers, and a RecyclerView for the file list. Both inflate overloads end in bind,
 * which finds all four children by id or throws naming the first one missing. The binding only
 * holds the references. Which of the containers is visible is left to its callers.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutSurveyFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The retry button. Callers attach its click handling themselves.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * The list itself. Its adapter and layout manager are not set here and must be supplied by the
   * code that uses this binding.
   */
  @NonNull
  public final RecyclerView recyclerFiles;

  private LayoutSurveyFilesBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutProgress,
      @NonNull RecyclerView recyclerFiles) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.recyclerFiles = recyclerFiles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false. It is added to
    // the parent only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_survey_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyFilesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order btnRetry, layoutError, layoutProgress, recyclerFiles decides which id is
      // reported. For example, if both btnRetry and recyclerFiles are missing, the message names
      // btnRetry.
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      // All four children were found by this point. The cast needs the layout's top-level view to
      // be a FrameLayout.
      return new LayoutSurveyFilesBinding((FrameLayout) rootView, btnRetry, layoutError,
          layoutProgress, recyclerFiles);
    }
    // getResourceName gives the readable name for the id that failed, and that name is put into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
