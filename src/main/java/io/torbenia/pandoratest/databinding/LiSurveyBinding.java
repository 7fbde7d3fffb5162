/*
 * Binds a LinearLayout row that holds five TextViews. The inflate overloads create the row and
 * hand it to bind, which looks up the five ids in a fixed order. bind constructs the binding only
 * when all five exist; otherwise it throws a NullPointerException naming the first missing id.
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
 * Holds the views of R.layout.li_survey.
 */
public final class LiSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.textVIewExecuted with exactly this spelling; if the layout's id is
   * spelled differently, this lookup returns null and bind throws.
   */
  @NonNull
  public final TextView textVIewExecuted;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewKind;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUploaded;

  private LiSurveyBinding(@NonNull LinearLayout rootView, @NonNull TextView textVIewExecuted,
      @NonNull TextView textViewComment, @NonNull TextView textViewKind,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUploaded) {
    this.rootView = rootView;
    this.textVIewExecuted = textVIewExecuted;
    this.textViewComment = textViewComment;
    this.textViewKind = textViewKind;
    this.textViewTitle = textViewTitle;
    this.textViewUploaded = textViewUploaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the row's root; the row joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in declaration order. If textVIewExecuted and textViewKind are both
      // absent, the message names textVIewExecuted and textViewKind is never searched.
      id = R.id.textVIewExecuted;
      TextView textVIewExecuted = ViewBindings.findChildViewById(rootView, id);
      if (textVIewExecuted == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewKind;
      TextView textViewKind = ViewBindings.findChildViewById(rootView, id);
      if (textViewKind == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUploaded;
      TextView textViewUploaded = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploaded == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LiSurveyBinding((LinearLayout) rootView, textVIewExecuted, textViewComment,
          textViewKind, textViewTitle, textViewUploaded);
    }
    // The resource name in the message is the full package:type/entry form of whichever id was
    // last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
