/*
 * Gives typed, non-null references to the views of the fragment_my_drugs layout so callers read
 * fields instead of repeating id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child by id and hands the results to the private
 * constructor, which only stores them in final fields. If any child is missing, bind throws a
 * NullPointerException naming that id, so a returned object has every field set. The root must be
 * a LinearLayout because bind casts it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import io.torbenia.pandoratest.ui.view.TipView;

public final class FragmentMyDrugsBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below, this is assigned once in the constructor from bind's lookup and
   * is non-null afterwards, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView btnAboutAvailableScreening;

  @NonNull
  public final TextView btnCheckCompatibility;

  @NonNull
  public final TextView btnExportReport;

  @NonNull
  public final LinearLayout layoutDrugs;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutScreeningCount;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerDrugs;

  @NonNull
  public final TextView textAvailableScreeningCount;

  @NonNull
  public final TipView tipInstructions;

  @NonNull
  public final TipView tipScreeningAlert;

  @NonNull
  public final ActionHeaderView viewAddDrug;

  /**
   * Same class as viewAddDrug but looked up under a different id, so the two fields refer to
   * separate views.
   */
  @NonNull
  public final ActionHeaderView viewAddDrugHeader;

  @NonNull
  public final TextView viewAddDrugHelp;

  /**
   * Declared as plain View, so any view class is accepted under this id; the other fields need the
   * found view to be castable to their declared type.
   */
  @NonNull
  public final View viewBottomShadow;

  /**
   * Private, so bind is the only way to create an instance; it does no checks of its own and
   * relies on bind to pass views that were found.
   */
  private FragmentMyDrugsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAboutAvailableScreening, @NonNull TextView btnCheckCompatibility,
      @NonNull TextView btnExportReport, @NonNull LinearLayout layoutDrugs,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutScreeningCount,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerDrugs,
      @NonNull TextView textAvailableScreeningCount, @NonNull TipView tipInstructions,
      @NonNull TipView tipScreeningAlert, @NonNull ActionHeaderView viewAddDrug,
      @NonNull ActionHeaderView viewAddDrugHeader, @NonNull TextView viewAddDrugHelp,
      @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.btnAboutAvailableScreening = btnAboutAvailableScreening;
    this.btnCheckCompatibility = btnCheckCompatibility;
    this.btnExportReport = btnExportReport;
    this.layoutDrugs = layoutDrugs;
    this.layoutHeader = layoutHeader;
    this.layoutScreeningCount = layoutScreeningCount;
    this.nestedScrollView = nestedScrollView;
    this.recyclerDrugs = recyclerDrugs;
    this.textAvailableScreeningCount = textAvailableScreeningCount;
    this.tipInstructions = tipInstructions;
    this.tipScreeningAlert = tipScreeningAlert;
    this.viewAddDrug = viewAddDrug;
    this.viewAddDrugHeader = viewAddDrugHeader;
    this.viewAddDrugHelp = viewAddDrugHelp;
    this.viewBottomShadow = viewBottomShadow;
  }

  /**
   * Returns the same root object that bind received, so it is the view to attach or return from a
   * fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params are not
   * generated from any container.
   */
  @NonNull
  public static FragmentMyDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so LayoutInflater returns the layout root rather than parent,
   * which is what bind needs; parent is passed only so matching layout params are created. With
   * attachToParent true the root is then added by hand, and parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentMyDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated; rootView must be the root LinearLayout of this
   * layout.
   */
  @NonNull
  public static FragmentMyDrugsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so when a lookup returns null the break leaves id
    // naming exactly that view. Lookups run in this fixed order and only the first missing view is
    // reported. findChildViewById returns its result already typed to the local variable, so a
    // view of the wrong class fails with a ClassCastException rather than null.
    missingId: {
      id = R.id.btnAboutAvailableScreening;
      ImageView btnAboutAvailableScreening = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutAvailableScreening == null) {
        break missingId;
      }

      id = R.id.btnCheckCompatibility;
      TextView btnCheckCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCompatibility == null) {
        break missingId;
      }

      id = R.id.btnExportReport;
      TextView btnExportReport = ViewBindings.findChildViewById(rootView, id);
      if (btnExportReport == null) {
        break missingId;
      }

      id = R.id.layoutDrugs;
      LinearLayout layoutDrugs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrugs == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutScreeningCount;
      LinearLayout layoutScreeningCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreeningCount == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerDrugs;
      RecyclerView recyclerDrugs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDrugs == null) {
        break missingId;
      }

      id = R.id.textAvailableScreeningCount;
      TextView textAvailableScreeningCount = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableScreeningCount == null) {
        break missingId;
      }

      id = R.id.tipInstructions;
      TipView tipInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tipInstructions == null) {
        break missingId;
      }

      id = R.id.tipScreeningAlert;
      TipView tipScreeningAlert = ViewBindings.findChildViewById(rootView, id);
      if (tipScreeningAlert == null) {
        break missingId;
      }

      id = R.id.viewAddDrug;
      ActionHeaderView viewAddDrug = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDrug == null) {
        break missingId;
      }

      id = R.id.viewAddDrugHeader;
      ActionHeaderView viewAddDrugHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDrugHeader == null) {
        break missingId;
      }

      id = R.id.viewAddDrugHelp;
      TextView viewAddDrugHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDrugHelp == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentMyDrugsBinding((LinearLayout) rootView, btnAboutAvailableScreening,
          btnCheckCompatibility, btnExportReport, layoutDrugs, layoutHeader, layoutScreeningCount,
          nestedScrollView, recyclerDrugs, textAvailableScreeningCount, tipInstructions,
          tipScreeningAlert, viewAddDrug, viewAddDrugHeader, viewAddDrugHelp, viewBottomShadow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing recyclerDrugs gives a message ending in
    // ":id/recyclerDrugs".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
