/*
 * Binds the layout_screening_icons layout, a group of ten ScreeningIconView children;
 * LayoutScreenableDrugBinding also uses it to wrap the view it finds under R.id.layoutIcons. The
 * inflate overloads create a fresh root and pass it to bind, which requires all ten icons by id
 * and throws on the first one missing. bind searches only below the view it is given, so it works
 * on any root that contains these ids, whether that root was inflated here or found inside another
 * layout.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ScreeningIconView;

public final class LayoutScreeningIconsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScreeningIconView iconAge;

  @NonNull
  public final ScreeningIconView iconAlcohol;

  @NonNull
  public final ScreeningIconView iconAllergy;

  @NonNull
  public final ScreeningIconView iconDisease;

  @NonNull
  public final ScreeningIconView iconDrug;

  @NonNull
  public final ScreeningIconView iconDuplicate;

  @NonNull
  public final ScreeningIconView iconFood;

  @NonNull
  public final ScreeningIconView iconGender;

  @NonNull
  public final ScreeningIconView iconLactation;

  @NonNull
  public final ScreeningIconView iconPregnancy;

  private LayoutScreeningIconsBinding(@NonNull View rootView, @NonNull ScreeningIconView iconAge,
      @NonNull ScreeningIconView iconAlcohol, @NonNull ScreeningIconView iconAllergy,
      @NonNull ScreeningIconView iconDisease, @NonNull ScreeningIconView iconDrug,
      @NonNull ScreeningIconView iconDuplicate, @NonNull ScreeningIconView iconFood,
      @NonNull ScreeningIconView iconGender, @NonNull ScreeningIconView iconLactation,
      @NonNull ScreeningIconView iconPregnancy) {
    this.rootView = rootView;
    this.iconAge = iconAge;
    this.iconAlcohol = iconAlcohol;
    this.iconAllergy = iconAllergy;
    this.iconDisease = iconDisease;
    this.iconDrug = iconDrug;
    this.iconDuplicate = iconDuplicate;
    this.iconFood = iconFood;
    this.iconGender = iconGender;
    this.iconLactation = iconLactation;
    this.iconPregnancy = iconPregnancy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreeningIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreeningIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so that the method controls attaching, while
    // parent still supplies layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_screening_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreeningIconsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit, and id keeps the last id searched, so
    // the message names the first absent icon. If iconFood is missing, six lookups have already
    // succeeded and the error names the resource for R.id.iconFood.
    missingId: {
      id = R.id.iconAge;
      // The assigned type is ScreeningIconView, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      ScreeningIconView iconAge = ViewBindings.findChildViewById(rootView, id);
      if (iconAge == null) {
        break missingId;
      }

      id = R.id.iconAlcohol;
      ScreeningIconView iconAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (iconAlcohol == null) {
        break missingId;
      }

      id = R.id.iconAllergy;
      ScreeningIconView iconAllergy = ViewBindings.findChildViewById(rootView, id);
      if (iconAllergy == null) {
        break missingId;
      }

      id = R.id.iconDisease;
      ScreeningIconView iconDisease = ViewBindings.findChildViewById(rootView, id);
      if (iconDisease == null) {
        break missingId;
      }

      id = R.id.iconDrug;
      ScreeningIconView iconDrug = ViewBindings.findChildViewById(rootView, id);
      if (iconDrug == null) {
        break missingId;
      }

      id = R.id.iconDuplicate;
      ScreeningIconView iconDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (iconDuplicate == null) {
        break missingId;
      }

      id = R.id.iconFood;
      ScreeningIconView iconFood = ViewBindings.findChildViewById(rootView, id);
      if (iconFood == null) {
        break missingId;
      }

      id = R.id.iconGender;
      ScreeningIconView iconGender = ViewBindings.findChildViewById(rootView, id);
      if (iconGender == null) {
        break missingId;
      }

      id = R.id.iconLactation;
      ScreeningIconView iconLactation = ViewBindings.findChildViewById(rootView, id);
      if (iconLactation == null) {
        break missingId;
      }

      id = R.id.iconPregnancy;
      ScreeningIconView iconPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (iconPregnancy == null) {
        break missingId;
      }

      // rootView is stored as given; no cast is applied, so it may be any View.
      return new LayoutScreeningIconsBinding(rootView, iconAge, iconAlcohol, iconAllergy, iconDisease,
          iconDrug, iconDuplicate, iconFood, iconGender, iconLactation, iconPregnancy);
    }
    // getResourceName resolves the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
