/*
 * Gives typed, final references to the ten views of the fragment_edit_second_entitled layout,
 * whose root is a NestedScrollView. The short inflate overload calls the long one, which inflates
 * the layout, optionally adds it to a parent and passes the root to bind. bind can also be called
 * directly on an existing tree. It looks up the ids in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MaskedEditText;

public final class FragmentEditSecondEntitledBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a NestedScrollView; bind casts its argument to this type, so any
   * other root class fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMiddleName;

  @NonNull
  public final EditText editTextPassportNumber;

  @NonNull
  public final EditText editTextPassportSeries;

  /**
   * bind assigns the looked-up view straight to MaskedEditText, so a view of another class under
   * this id fails with a ClassCastException; editTextSnils follows the same rule.
   */
  @NonNull
  public final MaskedEditText editTextPhoneNumber;

  @NonNull
  public final EditText editTextPolicyOms;

  @NonNull
  public final MaskedEditText editTextSnils;

  @NonNull
  public final TextView textViewBirthDate;

  /**
   * Called only by bind once all ten views are found, so no argument is null when stored.
   */
  private FragmentEditSecondEntitledBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull EditText editTextMiddleName,
      @NonNull EditText editTextPassportNumber, @NonNull EditText editTextPassportSeries,
      @NonNull MaskedEditText editTextPhoneNumber, @NonNull EditText editTextPolicyOms,
      @NonNull MaskedEditText editTextSnils, @NonNull TextView textViewBirthDate) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMiddleName = editTextMiddleName;
    this.editTextPassportNumber = editTextPassportNumber;
    this.editTextPassportSeries = editTextPassportSeries;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPolicyOms = editTextPolicyOms;
    this.editTextSnils = editTextSnils;
    this.textViewBirthDate = textViewBirthDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout parameters from one.
   */
  @NonNull
  public static FragmentEditSecondEntitledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSecondEntitledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; parent, if given, only supplies
    // layout parameters, and attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_edit_second_entitled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only a fully populated binding; the first absent id ends the lookup and throws.
   */
  @NonNull
  public static FragmentEditSecondEntitledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first sets id, so after a break it names the failed target: if editTextEmail
      // is found and editTextFirstName is not, the message names R.id.editTextFirstName.
      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMiddleName;
      EditText editTextMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMiddleName == null) {
        break missingId;
      }

      id = R.id.editTextPassportNumber;
      EditText editTextPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassportNumber == null) {
        break missingId;
      }

      id = R.id.editTextPassportSeries;
      EditText editTextPassportSeries = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassportSeries == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      MaskedEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editTextPolicyOms;
      EditText editTextPolicyOms = ViewBindings.findChildViewById(rootView, id);
      if (editTextPolicyOms == null) {
        break missingId;
      }

      id = R.id.editTextSnils;
      MaskedEditText editTextSnils = ViewBindings.findChildViewById(rootView, id);
      if (editTextSnils == null) {
        break missingId;
      }

      id = R.id.textViewBirthDate;
      TextView textViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDate == null) {
        break missingId;
      }

      return new FragmentEditSecondEntitledBinding((NestedScrollView) rootView, editTextEmail,
          editTextFirstName, editTextLastName, editTextMiddleName, editTextPassportNumber,
          editTextPassportSeries, editTextPhoneNumber, editTextPolicyOms, editTextSnils,
          textViewBirthDate);
    }
    // Runs only after a break out of missingId, turning the numeric id into a readable resource
    // name for the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
