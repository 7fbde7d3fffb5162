/*
 * Inflates or wraps the fragment_pregnancy_view_complication layout and exposes three ItemView
 * children under a NestedScrollView root. Every path to an instance goes through bind, which looks
 * up the children in a fixed order and throws naming the first ID it cannot find. The static
 * inflate overloads only produce a root view and hand it to bind.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentPregnancyViewComplicationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three fields share the ItemView type from the ui.view package and differ only by the
   * layout ID they were found under.
   */
  @NonNull
  public final ItemView viewComment;

  @NonNull
  public final ItemView viewDate;

  @NonNull
  public final ItemView viewKind;

  private FragmentPregnancyViewComplicationBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView viewComment, @NonNull ItemView viewDate, @NonNull ItemView viewKind) {
    this.rootView = rootView;
    this.viewComment = viewComment;
    this.viewDate = viewDate;
    this.viewKind = viewKind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregnancyViewComplicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregnancyViewComplicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself. attachToParent true triggers the
    // explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pregnancy_view_complication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregnancyViewComplicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup result is assigned to an ItemView variable, so a view with the right ID but
    // another class fails with ClassCastException instead of leaving the block. Only a null result
    // produces the named-ID exception below.
    missingId: {
      id = R.id.viewComment;
      ItemView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      id = R.id.viewDate;
      ItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewKind;
      ItemView viewKind = ViewBindings.findChildViewById(rootView, id);
      if (viewKind == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after all three lookups, so a wrong root type is
      // reported only when every child is present.
      return new FragmentPregnancyViewComplicationBinding((NestedScrollView) rootView, viewComment,
          viewDate, viewKind);
    }
    // Reached only through a break, with id set to the ID of the lookup that failed. For example,
    // if viewComment is present but viewDate is absent, the message names viewDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
