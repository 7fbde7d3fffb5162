/*
 * Holds typed references to the views of the fragment_information_for_doctor layout, so callers
 * reach them without repeated id lookups. Both inflate overloads build that layout and hand its
 * root to bind. bind finds each required view by id in a fixed order, and only when all of them
 * are present does it call the private constructor. A missing id stops the work with a
 * NullPointerException that names it. The included error layout is wrapped in its own
 * LayoutErrorBinding, and the root must be a FrameLayout, which getRoot returns.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ActionHeaderView;
import io.torbenia.pandoratest.ui.view.CollapseButtonView;
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * Every field is final and assigned once, and the only way to get an instance is through bind. So
 * each field of a returned binding is non-null and never changes afterwards.
 */
public final class FragmentInformationForDoctorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView content;

  /**
   * A nested binding, not a View. bind wraps the included layout's root with
   * LayoutErrorBinding.bind, so views inside that include are reached through this object.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * All item fields except itemPressure share the ItemView type, so code that treats the rows
   * alike can handle them as ItemView.
   */
  @NonNull
  public final ItemView itemBloodType;

  @NonNull
  public final ItemView itemContactPhones;

  @NonNull
  public final ItemView itemDispensaryRegistration;

  @NonNull
  public final ItemView itemImplants;

  @NonNull
  public final ItemView itemOther;

  /**
   * Unlike the other item fields this is a plain LinearLayout rather than an ItemView, so ItemView
   * methods cannot be called on it.
   */
  @NonNull
  public final LinearLayout itemPressure;

  @NonNull
  public final ItemView itemRegularDrugs;

  @NonNull
  public final ItemView itemRhFactor;

  @NonNull
  public final ItemView itemSurgeryAndTrauma;

  @NonNull
  public final LinearLayout layoutCommon;

  /**
   * The diastolic and systolic containers are bound as independent fields. The pressure TextViews
   * are found by searching from the root, not from inside these layouts, so moving a TextView
   * between containers needs no change here.
   */
  @NonNull
  public final LinearLayout layoutDiastolic;

  @NonNull
  public final LinearLayout layoutSystolic;

  /**
   * Nothing here attaches an adapter or layout manager to either RecyclerView; the caller must
   * supply both before the lists can show rows.
   */
  @NonNull
  public final RecyclerView recyclerAllergies;

  @NonNull
  public final RecyclerView recyclerDiseases;

  @NonNull
  public final TextView subtitlePressure;

  @NonNull
  public final TextView textDiastolicPressure;

  @NonNull
  public final TextView textSystolicPressure;

  /**
   * Allergies, common and diseases each have a matching collapse button, edit header and
   * empty-state TextView. Adding another section means adding all three fields, their constructor
   * parameters and their lookups in bind together.
   */
  @NonNull
  public final CollapseButtonView viewCollapseAllergies;

  @NonNull
  public final CollapseButtonView viewCollapseCommon;

  @NonNull
  public final CollapseButtonView viewCollapseDiseases;

  @NonNull
  public final ActionHeaderView viewEditAllergies;

  @NonNull
  public final ActionHeaderView viewEditCommon;

  @NonNull
  public final ActionHeaderView viewEditDiseases;

  @NonNull
  public final TextView viewNoAllergens;

  @NonNull
  public final TextView viewNoCommonInfo;

  @NonNull
  public final TextView viewNoDiseases;

  /**
   * Private, so bind is the only caller. The parameter order must match the argument list in bind
   * exactly: many parameters share a type, and a swapped pair such as itemImplants and itemOther
   * would still compile but bind the wrong views.
   */
  private FragmentInformationForDoctorBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView content, @NonNull LayoutErrorBinding errorLayout,
      @NonNull ItemView itemBloodType, @NonNull ItemView itemContactPhones,
      @NonNull ItemView itemDispensaryRegistration, @NonNull ItemView itemImplants,
      @NonNull ItemView itemOther, @NonNull LinearLayout itemPressure,
      @NonNull ItemView itemRegularDrugs, @NonNull ItemView itemRhFactor,
      @NonNull ItemView itemSurgeryAndTrauma, @NonNull LinearLayout layoutCommon,
      @NonNull LinearLayout layoutDiastolic, @NonNull LinearLayout layoutSystolic,
      @NonNull RecyclerView recyclerAllergies, @NonNull RecyclerView recyclerDiseases,
      @NonNull TextView subtitlePressure, @NonNull TextView textDiastolicPressure,
      @NonNull TextView textSystolicPressure, @NonNull CollapseButtonView viewCollapseAllergies,
      @NonNull CollapseButtonView viewCollapseCommon, @NonNull CollapseButtonView viewCollapseDiseases,
      @NonNull ActionHeaderView viewEditAllergies, @NonNull ActionHeaderView viewEditCommon,
      @NonNull ActionHeaderView viewEditDiseases, @NonNull TextView viewNoAllergens,
      @NonNull TextView viewNoCommonInfo, @NonNull TextView viewNoDiseases) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
    this.itemBloodType = itemBloodType;
    this.itemContactPhones = itemContactPhones;
    this.itemDispensaryRegistration = itemDispensaryRegistration;
    this.itemImplants = itemImplants;
    this.itemOther = itemOther;
    this.itemPressure = itemPressure;
    this.itemRegularDrugs = itemRegularDrugs;
    this.itemRhFactor = itemRhFactor;
    this.itemSurgeryAndTrauma = itemSurgeryAndTrauma;
    this.layoutCommon = layoutCommon;
    this.layoutDiastolic = layoutDiastolic;
    this.layoutSystolic = layoutSystolic;
    this.recyclerAllergies = recyclerAllergies;
    this.recyclerDiseases = recyclerDiseases;
    this.subtitlePressure = subtitlePressure;
    this.textDiastolicPressure = textDiastolicPressure;
    this.textSystolicPressure = textSystolicPressure;
    this.viewCollapseAllergies = viewCollapseAllergies;
    this.viewCollapseCommon = viewCollapseCommon;
    this.viewCollapseDiseases = viewCollapseDiseases;
    this.viewEditAllergies = viewEditAllergies;
    this.viewEditCommon = viewEditCommon;
    this.viewEditDiseases = viewEditDiseases;
    this.viewNoAllergens = viewNoAllergens;
    this.viewNoCommonInfo = viewNoCommonInfo;
    this.viewNoDiseases = viewNoDiseases;
  }

  /**
   * Returns the same root object that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. Without a parent, the root's XML layout parameters
   * have no container to be built for and are dropped.
   */
  @NonNull
  public static FragmentInformationForDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationForDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself. The
    // parent is still passed so the root gets layout parameters built for it.
    View root = inflater.inflate(R.layout.fragment_information_for_doctor, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one made by inflate.
   * Lookups run in field order. If, say, itemImplants is absent, id still holds R.id.itemImplants
   * when the block is left, so the error names that view and no later lookups run.
   */
  @NonNull
  public static FragmentInformationForDoctorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id already
    // set. Falling out of the block without a break cannot happen, because it ends in a return.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // result is cast to the declared type. A view that has this id but a different class
      // therefore fails with a ClassCastException rather than returning null.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Fetched as a plain View because it is the root of an included layout, which is then handed
      // to LayoutErrorBinding.bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; the constructor receives this binding, not the raw View.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.itemBloodType;
      ItemView itemBloodType = ViewBindings.findChildViewById(rootView, id);
      if (itemBloodType == null) {
        break missingId;
      }

      id = R.id.itemContactPhones;
      ItemView itemContactPhones = ViewBindings.findChildViewById(rootView, id);
      if (itemContactPhones == null) {
        break missingId;
      }

      id = R.id.itemDispensaryRegistration;
      ItemView itemDispensaryRegistration = ViewBindings.findChildViewById(rootView, id);
      if (itemDispensaryRegistration == null) {
        break missingId;
      }

      id = R.id.itemImplants;
      ItemView itemImplants = ViewBindings.findChildViewById(rootView, id);
      if (itemImplants == null) {
        break missingId;
      }

      id = R.id.itemOther;
      ItemView itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }

      id = R.id.itemPressure;
      LinearLayout itemPressure = ViewBindings.findChildViewById(rootView, id);
      if (itemPressure == null) {
        break missingId;
      }

      id = R.id.itemRegularDrugs;
      ItemView itemRegularDrugs = ViewBindings.findChildViewById(rootView, id);
      if (itemRegularDrugs == null) {
        break missingId;
      }

      id = R.id.itemRhFactor;
      ItemView itemRhFactor = ViewBindings.findChildViewById(rootView, id);
      if (itemRhFactor == null) {
        break missingId;
      }

      id = R.id.itemSurgeryAndTrauma;
      ItemView itemSurgeryAndTrauma = ViewBindings.findChildViewById(rootView, id);
      if (itemSurgeryAndTrauma == null) {
        break missingId;
      }

      id = R.id.layoutCommon;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layoutDiastolic;
      LinearLayout layoutDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiastolic == null) {
        break missingId;
      }

      id = R.id.layoutSystolic;
      LinearLayout layoutSystolic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystolic == null) {
        break missingId;
      }

      id = R.id.recyclerAllergies;
      RecyclerView recyclerAllergies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllergies == null) {
        break missingId;
      }

      id = R.id.recyclerDiseases;
      RecyclerView recyclerDiseases = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDiseases == null) {
        break missingId;
      }

      id = R.id.subtitlePressure;
      TextView subtitlePressure = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePressure == null) {
        break missingId;
      }

      id = R.id.textDiastolicPressure;
      TextView textDiastolicPressure = ViewBindings.findChildViewById(rootView, id);
      if (textDiastolicPressure == null) {
        break missingId;
      }

      id = R.id.textSystolicPressure;
      TextView textSystolicPressure = ViewBindings.findChildViewById(rootView, id);
      if (textSystolicPressure == null) {
        break missingId;
      }

      id = R.id.viewCollapseAllergies;
      CollapseButtonView viewCollapseAllergies = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseAllergies == null) {
        break missingId;
      }

      id = R.id.viewCollapseCommon;
      CollapseButtonView viewCollapseCommon = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseCommon == null) {
        break missingId;
      }

      id = R.id.viewCollapseDiseases;
      CollapseButtonView viewCollapseDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseDiseases == null) {
        break missingId;
      }

      id = R.id.viewEditAllergies;
      ActionHeaderView viewEditAllergies = ViewBindings.findChildViewById(rootView, id);
      if (viewEditAllergies == null) {
        break missingId;
      }

      id = R.id.viewEditCommon;
      ActionHeaderView viewEditCommon = ViewBindings.findChildViewById(rootView, id);
      if (viewEditCommon == null) {
        break missingId;
      }

      id = R.id.viewEditDiseases;
      ActionHeaderView viewEditDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewEditDiseases == null) {
        break missingId;
      }

      id = R.id.viewNoAllergens;
      TextView viewNoAllergens = ViewBindings.findChildViewById(rootView, id);
      if (viewNoAllergens == null) {
        break missingId;
      }

      id = R.id.viewNoCommonInfo;
      TextView viewNoCommonInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewNoCommonInfo == null) {
        break missingId;
      }

      id = R.id.viewNoDiseases;
      TextView viewNoDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDiseases == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast requires the layout root to be a
      // FrameLayout; any other root type throws a ClassCastException here.
      return new FragmentInformationForDoctorBinding((FrameLayout) rootView, content,
          binding_errorLayout, itemBloodType, itemContactPhones, itemDispensaryRegistration,
          itemImplants, itemOther, itemPressure, itemRegularDrugs, itemRhFactor,
          itemSurgeryAndTrauma, layoutCommon, layoutDiastolic, layoutSystolic, recyclerAllergies,
          recyclerDiseases, subtitlePressure, textDiastolicPressure, textSystolicPressure,
          viewCollapseAllergies, viewCollapseCommon, viewCollapseDiseases, viewEditAllergies,
          viewEditCommon, viewEditDiseases, viewNoAllergens, viewNoCommonInfo, viewNoDiseases);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
