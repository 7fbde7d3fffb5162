/*
 * Binds fragment_health_book_input_pressure: a RelativeLayout root with two TextViews used as
 * buttonCancel and buttonOk, an EditText, and textViewError and textViewMessage. inflate builds
 * the tree and hands it to bind. bind looks the five children up by id in field order and throws
 * naming the first one it cannot find. Fields never change after the private constructor sets
 * them.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.fragment_health_book_input_pressure.
 */
public final class FragmentHealthBookInputPressureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewMessage;

  private FragmentHealthBookInputPressureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonOk, @NonNull EditText editText,
      @NonNull TextView textViewError, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.editText = editText;
    this.textViewError = textViewError;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBookInputPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBookInputPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps layout params from the parent while leaving
    // attachment to the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_book_input_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBookInputPressureBinding bind(@NonNull View rootView) {
    // id always equals the most recent lookup's id, which is what the exception after the block
    // reports.
    int id;
    // A break skips the return at the end of the block; falling out of it is the only way to reach
    // the throw.
    missingId: {
      id = R.id.buttonCancel;
      // Searches rootView's descendants; null means no descendant has this id, while a match of
      // another class throws ClassCastException when assigned.
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens last, after all five lookups have succeeded.
      return new FragmentHealthBookInputPressureBinding((RelativeLayout) rootView, buttonCancel,
          buttonOk, editText, textViewError, textViewMessage);
    }
    // e.g. a layout lacking textViewError produces "Missing required view with ID:
    // <package>:id/textViewError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
