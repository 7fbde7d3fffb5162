/*
 * Holds typed references to the views of the fragment_oncology_warnings layout, so callers skip
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind finds eight
 * child views by id in a fixed order. It builds the instance only when all eight are found, and
 * otherwise throws naming the first id it could not find. All fields are final and set once in the
 * private constructor.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CollapseButtonView;

public final class FragmentOncologyWarningsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final LinearLayout layoutInitialParameters;

  /**
   * Both RecyclerView fields are handed out just as found, with no adapter or layout manager set;
   * configuring them is up to the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewIndicators;

  @NonNull
  public final RecyclerView recyclerViewInitialParameters;

  @NonNull
  public final CollapseButtonView viewCollapseIndicators;

  @NonNull
  public final CollapseButtonView viewCollapseInitialParameters;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentOncologyWarningsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutIndicators, @NonNull LinearLayout layoutInitialParameters,
      @NonNull RecyclerView recyclerViewIndicators,
      @NonNull RecyclerView recyclerViewInitialParameters,
      @NonNull CollapseButtonView viewCollapseIndicators,
      @NonNull CollapseButtonView viewCollapseInitialParameters) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutIndicators = layoutIndicators;
    this.layoutInitialParameters = layoutInitialParameters;
    this.recyclerViewIndicators = recyclerViewIndicators;
    this.recyclerViewInitialParameters = recyclerViewInitialParameters;
    this.viewCollapseIndicators = viewCollapseIndicators;
    this.viewCollapseInitialParameters = viewCollapseInitialParameters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncologyWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-based layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncologyWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false builds the root's layout params for that
    // parent without adding it; the optional add follows. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_oncology_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncologyWarningsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, and
    // the code after the block reports it.
    int id;
    // Each break jumps past the return to the error path; only a run in which all eight lookups
    // succeed reaches the constructor.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutIndicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.layoutInitialParameters;
      LinearLayout layoutInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialParameters == null) {
        break missingId;
      }

      id = R.id.recyclerViewIndicators;
      RecyclerView recyclerViewIndicators = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIndicators == null) {
        break missingId;
      }

      id = R.id.recyclerViewInitialParameters;
      RecyclerView recyclerViewInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInitialParameters == null) {
        break missingId;
      }

      id = R.id.viewCollapseIndicators;
      CollapseButtonView viewCollapseIndicators = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseIndicators == null) {
        break missingId;
      }

      id = R.id.viewCollapseInitialParameters;
      CollapseButtonView viewCollapseInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseInitialParameters == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout, even when every
      // child was found.
      return new FragmentOncologyWarningsBinding((FrameLayout) rootView, layoutContent, layoutEmpty,
          layoutIndicators, layoutInitialParameters, recyclerViewIndicators,
          recyclerViewInitialParameters, viewCollapseIndicators, viewCollapseInitialParameters);
    }
    // Turns the numeric id into its full resource name, of the form package:id/layoutEmpty when
    // layoutEmpty is the missing one. Lookups stop at the first miss, so any later missing ids go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
