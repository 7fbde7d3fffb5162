/*
 * Binds fragment_feedback: a NestedScrollView root with two EditTexts and a Spinner. inflate
 * builds the view tree from the layout and hands it to bind. bind finds the three children by id
 * in field order and returns a binding only if all three exist, so every field is non-null once
 * constructed.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.fragment_feedback.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final Spinner spinnerType;

  private FragmentFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextMessage, @NonNull EditText editTextPhone,
      @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.editTextPhone = editTextPhone;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means the root takes parent's layout params
    // either way, but a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, leaving id set to the view that could not be
    // found.
    missingId: {
      id = R.id.editTextMessage;
      // Searches below rootView and casts the result to EditText; a view of another class with
      // this id throws ClassCastException.
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // Casting the root is the last step, so a missing child is reported before a wrong root
      // type.
      return new FragmentFeedbackBinding((NestedScrollView) rootView, editTextMessage,
          editTextPhone, spinnerType);
    }
    // The message names only the first missing view in lookup order, e.g. editTextPhone even if
    // spinnerType is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
