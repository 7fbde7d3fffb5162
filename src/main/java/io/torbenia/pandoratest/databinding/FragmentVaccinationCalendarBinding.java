/*
 * Holds typed references into the vaccination calendar layout: an error block, a progress row with
 * its label, a RecyclerView and an empty-state text, all under a FrameLayout root. inflate builds
 * the tree from R.layout.fragment_vaccination_calendar and hands the root to bind. bind finds each
 * child by id, wraps the error block in LayoutErrorBinding, and throws an exception naming the
 * first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentVaccinationCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewProgress;

  /**
   * The constructor is private and is reached only from bind after all five children have been
   * found and checked for null.
   */
  private FragmentVaccinationCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutProgress,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewEmpty,
      @NonNull TextView textViewProgress) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccinationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccinationCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below with addView, so that bind
    // receives the inflated root rather than the parent; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_vaccination_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out before the constructor and leaves id set to the missing view, which
    // the exception then names. Views after the first missing one are not checked.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The wrapping happens only after the null check above, so LayoutErrorBinding.bind is never
      // given null.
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

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentVaccinationCalendarBinding((FrameLayout) rootView, binding_layoutError,
          layoutProgress, recyclerView, textViewEmpty, textViewProgress);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
