/*
 * Binds a search results layout to typed fields: an included error layout, a progress bar, a
 * recycler and two empty-state texts. inflate produces the view tree and hands its root to bind.
 * bind checks the children in a fixed order, wraps the error layout in its own binding, and throws
 * naming the first missing id. The holder only exposes the views and shows or hides none of them.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentSearchConceptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included error layout; its inner views are reached through this object
   * rather than being found again.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmptyQuery;

  /**
   * Both empty-state texts are required; a layout missing either one fails in bind.
   */
  @NonNull
  public final TextView textViewEmptySearchResults;

  private FragmentSearchConceptBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewEmptyQuery,
      @NonNull TextView textViewEmptySearchResults) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewEmptyQuery = textViewEmptyQuery;
    this.textViewEmptySearchResults = textViewEmptySearchResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchConceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchConceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_search_concept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchConceptBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The error layout is wrapped right after its null check and before the progress bar lookup,
      // so anything its own bind throws surfaces first.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewEmptyQuery;
      TextView textViewEmptyQuery = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyQuery == null) {
        break missingId;
      }

      id = R.id.textViewEmptySearchResults;
      TextView textViewEmptySearchResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptySearchResults == null) {
        break missingId;
      }

      // Reached only after all five children were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentSearchConceptBinding((FrameLayout) rootView, binding_layoutError,
          progressBar, recyclerView, textViewEmptyQuery, textViewEmptySearchResults);
    }
    // A layout without a progress bar ends here with a message whose name ends in id/progressBar,
    // the id set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
