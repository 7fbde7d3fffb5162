/*
 * Binds fragment_my_surveys, a RelativeLayout root holding a RecyclerView, a TextView and two
 * included sub-layouts. For each included layout, bind finds its container view by id and passes
 * it to that layout's own binding class, so errorLayout and layoutHeader are binding objects
 * rather than views. inflate inflates the layout and routes through bind. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentMySurveysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a View; its inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutSurveysStickyHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoData;

  private FragmentMySurveysBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErrorBinding errorLayout,
      @NonNull LayoutSurveysStickyHeaderBinding layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView viewNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySurveysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout root rather than parent is returned; attaching is
   * done afterwards, and that needs a non-null parent.
   */
  @NonNull
  public static FragmentMySurveysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_surveys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySurveysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing id, which is then named in the
    // exception below.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Only the outer view's presence is checked here. Any exception thrown by
      // LayoutErrorBinding.bind escapes directly and never reaches the missing-id message at the
      // end of this method.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Same pattern for the header: this method checks that the container exists and leaves its
      // contents to LayoutSurveysStickyHeaderBinding.bind.
      LayoutSurveysStickyHeaderBinding binding_layoutHeader = LayoutSurveysStickyHeaderBinding.bind(layoutHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      TextView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // All four children were found; the root cast needs a RelativeLayout, or a
      // ClassCastException is thrown.
      return new FragmentMySurveysBinding((RelativeLayout) rootView, binding_errorLayout,
          binding_layoutHeader, recyclerView, viewNoData);
    }
    // id still names the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
