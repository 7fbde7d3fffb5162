/*
 * Wraps the li_event_medical_organization layout, whose root is a single CheckedTextView that also
 * serves as the checkedTextView field. inflate creates it, adds it to a parent if asked, and
 * passes it to bind.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.torbenia.pandoratest.R;

public final class LiEventMedicalOrganizationBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  private LiEventMedicalOrganizationBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEventMedicalOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEventMedicalOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does so when asked, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.li_event_medical_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEventMedicalOrganizationBinding bind(@NonNull View rootView) {
    // An explicit check for a null root, since no child lookup is done here that would otherwise
    // report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is some other kind of view.
    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    return new LiEventMedicalOrganizationBinding((CheckedTextView) rootView, checkedTextView);
  }
}
