/*
 * Binds the fragment_edit_common_info_for_doctor layout to fourteen final fields under a
 * NestedScrollView root: a content container, eight EditText inputs, two Spinner selectors and
 * three TextViews. inflate creates the tree from that layout and, if asked, adds it to the given
 * parent before passing it to bind. bind looks up all fourteen ids in field order and gives up at
 * the first one absent with a NullPointerException naming it; otherwise it constructs the binding.
 * The fields are final and set only in the private constructor, so a binding always refers to the
 * views found at bind time.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentEditCommonInfoForDoctorBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it typed as NestedScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A LinearLayout with the id content, found below the root. It is a separate view from rootView
   * itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText editContactPhones;

  @NonNull
  public final EditText editDiastolic;

  @NonNull
  public final EditText editDispensaryRegistration;

  @NonNull
  public final EditText editImplants;

  @NonNull
  public final EditText editOther;

  @NonNull
  public final EditText editRegularDrugs;

  @NonNull
  public final EditText editSurgeryAndTrauma;

  @NonNull
  public final EditText editSystolic;

  @NonNull
  public final Spinner spinnerBloodType;

  @NonNull
  public final Spinner spinnerRhFactor;

  @NonNull
  public final TextView textDiastolic;

  @NonNull
  public final TextView textSystolic;

  @NonNull
  public final TextView ttlPressure;

  /**
   * Takes fifteen parameters: the root first, then the fourteen children in field order. bind
   * passes them by position, so reordering the fields means matching changes there.
   */
  private FragmentEditCommonInfoForDoctorBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout content, @NonNull EditText editContactPhones,
      @NonNull EditText editDiastolic, @NonNull EditText editDispensaryRegistration,
      @NonNull EditText editImplants, @NonNull EditText editOther,
      @NonNull EditText editRegularDrugs, @NonNull EditText editSurgeryAndTrauma,
      @NonNull EditText editSystolic, @NonNull Spinner spinnerBloodType,
      @NonNull Spinner spinnerRhFactor, @NonNull TextView textDiastolic,
      @NonNull TextView textSystolic, @NonNull TextView ttlPressure) {
    this.rootView = rootView;
    this.content = content;
    this.editContactPhones = editContactPhones;
    this.editDiastolic = editDiastolic;
    this.editDispensaryRegistration = editDispensaryRegistration;
    this.editImplants = editImplants;
    this.editOther = editOther;
    this.editRegularDrugs = editRegularDrugs;
    this.editSurgeryAndTrauma = editSurgeryAndTrauma;
    this.editSystolic = editSystolic;
    this.spinnerBloodType = spinnerBloodType;
    this.spinnerRhFactor = spinnerRhFactor;
    this.textDiastolic = textDiastolic;
    this.textSystolic = textSystolic;
    this.ttlPressure = ttlPressure;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCommonInfoForDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCommonInfoForDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the NestedScrollView root. The parent, if any,
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_edit_common_info_for_doctor, parent, false);
    // With attachToParent true, a null parent leads to NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCommonInfoForDoctorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id first, so the throw after the block can name the view being
    // searched for at the moment of the break.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editContactPhones;
      EditText editContactPhones = ViewBindings.findChildViewById(rootView, id);
      if (editContactPhones == null) {
        break missingId;
      }

      // Systolic and diastolic are looked up apart from each other, editDiastolic here and
      // editSystolic later. A layout missing both reports editDiastolic, because it is checked
      // first.
      id = R.id.editDiastolic;
      EditText editDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (editDiastolic == null) {
        break missingId;
      }

      id = R.id.editDispensaryRegistration;
      EditText editDispensaryRegistration = ViewBindings.findChildViewById(rootView, id);
      if (editDispensaryRegistration == null) {
        break missingId;
      }

      id = R.id.editImplants;
      EditText editImplants = ViewBindings.findChildViewById(rootView, id);
      if (editImplants == null) {
        break missingId;
      }

      id = R.id.editOther;
      EditText editOther = ViewBindings.findChildViewById(rootView, id);
      if (editOther == null) {
        break missingId;
      }

      id = R.id.editRegularDrugs;
      EditText editRegularDrugs = ViewBindings.findChildViewById(rootView, id);
      if (editRegularDrugs == null) {
        break missingId;
      }

      id = R.id.editSurgeryAndTrauma;
      EditText editSurgeryAndTrauma = ViewBindings.findChildViewById(rootView, id);
      if (editSurgeryAndTrauma == null) {
        break missingId;
      }

      id = R.id.editSystolic;
      EditText editSystolic = ViewBindings.findChildViewById(rootView, id);
      if (editSystolic == null) {
        break missingId;
      }

      id = R.id.spinnerBloodType;
      // Spinner lookups come after all the EditText ones, so a missing spinner is reported only
      // when every edit field exists.
      Spinner spinnerBloodType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBloodType == null) {
        break missingId;
      }

      id = R.id.spinnerRhFactor;
      Spinner spinnerRhFactor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRhFactor == null) {
        break missingId;
      }

      id = R.id.textDiastolic;
      TextView textDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (textDiastolic == null) {
        break missingId;
      }

      id = R.id.textSystolic;
      TextView textSystolic = ViewBindings.findChildViewById(rootView, id);
      if (textSystolic == null) {
        break missingId;
      }

      id = R.id.ttlPressure;
      TextView ttlPressure = ViewBindings.findChildViewById(rootView, id);
      if (ttlPressure == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragmentEditCommonInfoForDoctorBinding((NestedScrollView) rootView, content,
          editContactPhones, editDiastolic, editDispensaryRegistration, editImplants, editOther,
          editRegularDrugs, editSurgeryAndTrauma, editSystolic, spinnerBloodType, spinnerRhFactor,
          textDiastolic, textSystolic, ttlPressure);
    }
    // Only reached via break. getResourceName may itself throw Resources.NotFoundException if the
    // id is not in the given view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
