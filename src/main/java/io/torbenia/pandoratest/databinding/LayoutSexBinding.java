/*
 * Gives typed access to the sex choice layout: a LinearLayout with a title, two checkable options
 * and an included block of dialog buttons. Both inflate overloads end in bind. bind resolves the
 * included block as a View and wraps it in its own LayoutDialogOkCancelBinding, then finds the
 * remaining three views. Lookups stop at the first missing id, which is reported in the exception.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final CheckedTextView textViewFemale;

  @NonNull
  public final CheckedTextView textViewMale;

  @NonNull
  public final TextView textViewTitle;

  private LayoutSexBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons,
      @NonNull CheckedTextView textViewFemale, @NonNull CheckedTextView textViewMale,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textViewFemale = textViewFemale;
    this.textViewMale = textViewMale;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root is returned. It is added to the
    // parent below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSexBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      // Fetched as a plain View because it is the root of an included layout, which is then bound
      // separately.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The nested bind can throw its own exception naming an id inside the button layout. That
      // exception propagates directly, before the female, male and title views are checked.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textViewFemale;
      // The lookups continue in the order female, male, title. The first one that fails is the id
      // reported.
      CheckedTextView textViewFemale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFemale == null) {
        break missingId;
      }

      id = R.id.textViewMale;
      CheckedTextView textViewMale = ViewBindings.findChildViewById(rootView, id);
      if (textViewMale == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after the nested binding and all three views are resolved. The root must be a
      // LinearLayout for the cast to succeed.
      return new LayoutSexBinding((LinearLayout) rootView, binding_layoutButtons, textViewFemale,
          textViewMale, textViewTitle);
    }
    // This message covers only lookups made in this method. A failure inside the nested binding
    // reports through that binding's own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
