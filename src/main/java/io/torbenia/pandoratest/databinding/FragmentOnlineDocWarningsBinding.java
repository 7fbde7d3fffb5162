/*
 * Binds the fragment_online_doc_warnings layout, whose ConstraintLayout root holds five
 * LinearLayouts, three RecyclerViews and three CollapseButtonViews. The static inflate overloads
 * build the view tree and delegate to bind, which locates all eleven children in a fixed order and
 * either constructs the binding or throws naming the first absent id. Callers keep the instance
 * while the view lives and reach each child through the final public fields. Nothing here sets
 * adapters or listeners, so filling the lists and reacting to the collapse views is left to the
 * caller.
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

public final class FragmentOnlineDocWarningsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which returns it already typed as ConstraintLayout
   * so callers need no cast.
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
   * The three RecyclerViews are stored as found; no adapter is set in this class, so a list shows
   * no items until the caller supplies one.
   */
  @NonNull
  public final RecyclerView recyclerDrugs;

  @NonNull
  public final RecyclerView recyclerIndicators;

  @NonNull
  public final RecyclerView recyclerInit;

  /**
   * CollapseButtonView is a project view class; bind only checks that a view with this id exists
   * under the root and has this type.
   */
  @NonNull
  public final CollapseButtonView viewCollapseDrugs;

  @NonNull
  public final CollapseButtonView viewCollapseIndicators;

  @NonNull
  public final CollapseButtonView viewCollapseInit;

  private FragmentOnlineDocWarningsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnlineDocWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is known: nothing is attached, and because no parent is
    // given the root element's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned View is the new root rather than the
    // parent; attaching is done below only on request, and a true flag with a null parent fails
    // with NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_online_doc_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocWarningsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single failure exit: every null lookup breaks out to the throw after
    // the block, while the normal path returns from inside it. Because id is assigned right before
    // each lookup, it always names the view that was not found when the break happens.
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
      // A match is searched for among the root's descendants; a view with the same id elsewhere in
      // the activity is not considered.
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

      // The cast assumes the inflated root is a ConstraintLayout; a different root element yields
      // ClassCastException rather than the missing-view error below.
      return new FragmentOnlineDocWarningsBinding((ConstraintLayout) rootView, layoutData,
          layoutDrugs, layoutIndicatorsParams, layoutInitParams, layoutNoWarnings, recyclerDrugs,
          recyclerIndicators, recyclerInit, viewCollapseDrugs, viewCollapseIndicators,
          viewCollapseInit);
    }
    // getResourceName resolves the numeric id to its package:type/entry form so the
    // NullPointerException message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
