/*
 * Binds the li_oncology_event_survey layout, a LinearLayout root with a title TextView and a
 * viewExecuted TextView. Both inflate overloads end in bind. bind finds the two TextViews by id
 * and constructs the binding only if both exist; otherwise it throws a NullPointerException naming
 * the first id missing.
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

public final class LiOncologyEventSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView viewExecuted;

  private LiOncologyEventSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView viewExecuted) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewExecuted = viewExecuted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOncologyEventSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOncologyEventSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root rather than parent, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_oncology_event_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOncologyEventSurveyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The title is searched first. If it is absent, id keeps R.id.textViewTitle and viewExecuted
    // is never looked up, even when it too is absent.
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewExecuted;
      TextView viewExecuted = ViewBindings.findChildViewById(rootView, id);
      if (viewExecuted == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LiOncologyEventSurveyBinding((LinearLayout) rootView, textViewTitle, viewExecuted);
    }
    // Runs only after a failed lookup and names that view's id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
