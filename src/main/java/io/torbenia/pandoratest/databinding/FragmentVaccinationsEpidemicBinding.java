/*
 * Maps the fragment_vaccinations_epidemic layout to typed fields for its add button, empty, error
 * and progress panels, list and shadow view. inflate builds the view tree and hands its root to
 * bind. bind finds each child by ID in a fixed order and wraps the included error layout in its
 * own binding. It then either returns an instance whose fields never change or throws on the first
 * absent child.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentVaccinationsEpidemicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonAddVaccination;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * A nested binding rather than a raw view, so the error layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final View viewBottomShadow;

  private FragmentVaccinationsEpidemicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonAddVaccination, @NonNull LinearLayout layoutEmpty,
      @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutProgress,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewProgress,
      @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.buttonAddVaccination = buttonAddVaccination;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.textViewProgress = textViewProgress;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationsEpidemicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationsEpidemicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is
    // always done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vaccinations_epidemic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationsEpidemicBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.buttonAddVaccination;
      TextView buttonAddVaccination = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddVaccination == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The included layout's own bind can throw for a missing child of its own.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentVaccinationsEpidemicBinding((RelativeLayout) rootView,
          buttonAddVaccination, layoutEmpty, binding_layoutError, layoutProgress, recyclerView,
          textViewProgress, viewBottomShadow);
    }
    // Only the first missing view in lookup order is reported. If layoutEmpty is absent, id is
    // R.id.layoutEmpty and the message ends with the resource name part :id/layoutEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
