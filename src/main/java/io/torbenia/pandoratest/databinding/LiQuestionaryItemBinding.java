/*
 * Binds the li_questionary_item layout to public final fields: a LinearLayout root holding a
 * RelativeLayout, a CheckedTextView and four TextViews. inflate produces the view tree and
 * delegates to bind. bind resolves the six children by id in declaration order and either returns
 * a complete binding or throws, naming the first child it could not find. Callers get the root
 * from getRoot.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiQuestionaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutCurrent;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final CheckedTextView textViewState;

  @NonNull
  public final TextView textViewYes;

  /**
   * Only bind calls this, with every view already checked non-null.
   */
  private LiQuestionaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCurrent, @NonNull TextView textViewNo,
      @NonNull TextView textViewNumber, @NonNull TextView textViewQuestion,
      @NonNull CheckedTextView textViewState, @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.layoutCurrent = layoutCurrent;
    this.textViewNo = textViewNo;
    this.textViewNumber = textViewNumber;
    this.textViewQuestion = textViewQuestion;
    this.textViewState = textViewState;
    this.textViewYes = textViewYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiQuestionaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiQuestionaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params and the return
    // value is the inflated root. The manual addView then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_questionary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiQuestionaryItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in the order layoutCurrent, textViewNo, textViewNumber, textViewQuestion,
    // textViewState, textViewYes. If textViewNumber is missing, id remains R.id.textViewNumber
    // when the block exits, and the last three are not searched.
    missingId: {
      id = R.id.layoutCurrent;
      RelativeLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewNumber;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.textViewState;
      // The lookup's result type follows the variable, so a view with this id that is not a
      // CheckedTextView fails with ClassCastException at this assignment.
      CheckedTextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textViewYes;
      TextView textViewYes = ViewBindings.findChildViewById(rootView, id);
      if (textViewYes == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // were found.
      return new LiQuestionaryItemBinding((LinearLayout) rootView, layoutCurrent, textViewNo,
          textViewNumber, textViewQuestion, textViewState, textViewYes);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
