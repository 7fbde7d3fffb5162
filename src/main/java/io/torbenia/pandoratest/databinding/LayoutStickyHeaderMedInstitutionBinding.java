/*
 * Gives typed access to the sticky header layout for medical institutions, a LinearLayout that
 * wraps one included header layout. bind finds the included root by id and delegates to
 * LiHeaderMedInstitutionBinding.bind, then stores that nested binding. Both inflate overloads end
 * in bind.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutStickyHeaderMedInstitutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. The header's own views are reached through its fields.
   */
  @NonNull
  public final LiHeaderMedInstitutionBinding layoutHeader;

  private LayoutStickyHeaderMedInstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull LiHeaderMedInstitutionBinding layoutHeader) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickyHeaderMedInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickyHeaderMedInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. The parent only contributes layout
    // params unless the view is added to it below.
    View root = inflater.inflate(R.layout.layout_sticky_header_med_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickyHeaderMedInstitutionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      // Looked up as a plain View because it is the root of the included layout, which is then
      // bound on its own.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, the nested bind throws with that view's
      // id. That exception passes straight out of this method.
      LiHeaderMedInstitutionBinding binding_layoutHeader = LiHeaderMedInstitutionBinding.bind(layoutHeader);

      // Built only after the nested binding succeeded. The cast fails if the root is not a
      // LinearLayout.
      return new LayoutStickyHeaderMedInstitutionBinding((LinearLayout) rootView,
          binding_layoutHeader);
    }
    // This is reached only when layoutHeader itself was not found, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
