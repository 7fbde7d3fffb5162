/*
 * Inflates or wraps the fragment_pregnancy_warnings layout and exposes eleven children under a
 * ConstraintLayout root. The children form five LinearLayouts, three RecyclerViews and three
 * CollapseButtonViews, with the lists and buttons grouped by the names drugs, indicators and init.
 * Both inflate overloads end in bind, which is the only caller of the private constructor. bind
 * checks the children one by one and throws naming the first absent ID, so an instance always
 * holds all eleven views.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CollapseButtonView;

public final class FragmentPregnancyWarningsBinding implements ViewBinding {
  /**
   * This is the same view that getRoot returns, narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutDrugs;

  @NonNull
  public final LinearLayout layoutIndicatorsParams;

  @NonNull
  public final LinearLayout layoutInitParams;

  @NonNull
  public final LinearLayout layoutNoWarnings;

  /**
   * The three RecyclerView fields are exposed with no adapter or layout manager set here, so any
   * setup is left to the code that holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerDrugs;

  @NonNull
  public final RecyclerView recyclerIndicators;

  @NonNull
  public final RecyclerView recyclerInit;

  /**
   * The three CollapseButtonView fields come from the ui.view package and are found by ID like the
   * other children, with no extra wiring here.
   */
  @NonNull
  public final CollapseButtonView viewCollapseDrugs;

  @NonNull
  public final CollapseButtonView viewCollapseIndicators;

  @NonNull
  public final CollapseButtonView viewCollapseInit;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type, so
   * a swapped pair would still compile while assigning the wrong views.
   */
  private FragmentPregnancyWarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutData, @NonNull LinearLayout layoutDrugs,
      @NonNull LinearLayout layoutIndicatorsParams, @NonNull LinearLayout layoutInitParams,
      @NonNull LinearLayout layoutNoWarnings, @NonNull RecyclerView recyclerDrugs,
      @NonNull RecyclerView recyclerIndicators, @NonNull RecyclerView recyclerInit,
      @NonNull CollapseButtonView viewCollapseDrugs,
      @NonNull CollapseButtonView viewCollapseIndicators,
      @NonNull CollapseButtonView viewCollapseInit) {
    this.rootView = rootView;
    this.layoutData = layoutData;
    this.layoutDrugs = layoutDrugs;
    this.layoutIndicatorsParams = layoutIndicatorsParams;
    this.layoutInitParams = layoutInitParams;
    this.layoutNoWarnings = layoutNoWarnings;
    this.recyclerDrugs = recyclerDrugs;
    this.recyclerIndicators = recyclerIndicators;
    this.recyclerInit = recyclerInit;
    this.viewCollapseDrugs = viewCollapseDrugs;
    this.viewCollapseIndicators = viewCollapseIndicators;
    this.viewCollapseInit = viewCollapseInit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only influences layout parameters, and the
    // addView below performs the attach, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_pregnancy_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyWarningsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs are checked in alphabetical order of their field names, and the first null result
    // leaves the block with id still set. For example, if both recyclerInit and viewCollapseInit
    // are absent, the ten earlier lookups pass up to recyclerInit, which fails, so only
    // recyclerInit appears in the message.
    missingId: {
      id = R.id.layoutData;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutDrugs;
      LinearLayout layoutDrugs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrugs == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorsParams;
      LinearLayout layoutIndicatorsParams = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorsParams == null) {
        break missingId;
      }

      id = R.id.layoutInitParams;
      LinearLayout layoutInitParams = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitParams == null) {
        break missingId;
      }

      id = R.id.layoutNoWarnings;
      LinearLayout layoutNoWarnings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWarnings == null) {
        break missingId;
      }

      id = R.id.recyclerDrugs;
      // The result is assigned to a RecyclerView variable, so a view with this ID but another
      // class fails with ClassCastException rather than the named-ID exception.
      RecyclerView recyclerDrugs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDrugs == null) {
        break missingId;
      }

      id = R.id.recyclerIndicators;
      RecyclerView recyclerIndicators = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIndicators == null) {
        break missingId;
      }

      id = R.id.recyclerInit;
      RecyclerView recyclerInit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInit == null) {
        break missingId;
      }

      id = R.id.viewCollapseDrugs;
      CollapseButtonView viewCollapseDrugs = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseDrugs == null) {
        break missingId;
      }

      id = R.id.viewCollapseIndicators;
      CollapseButtonView viewCollapseIndicators = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseIndicators == null) {
        break missingId;
      }

      id = R.id.viewCollapseInit;
      CollapseButtonView viewCollapseInit = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseInit == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all eleven lookups succeed, so a
      // wrong root type shows up as ClassCastException here.
      return new FragmentPregnancyWarningsBinding((ConstraintLayout) rootView, layoutData,
          layoutDrugs, layoutIndicatorsParams, layoutInitParams, layoutNoWarnings, recyclerDrugs,
          recyclerIndicators, recyclerInit, viewCollapseDrugs, viewCollapseIndicators,
          viewCollapseInit);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
