/*
 * Gives typed access to the views of the li_woman_calendar_day layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the layout and then call bind on its root. bind
 * looks up each of the six child views by id. If any child is missing it throws a
 * NullPointerException that names the first missing id, so a binding that is returned always holds
 * every view.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * A view binding for {@link android.view.ViewGroup}s.
 */
public final class LiWomanCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIconBottom1;

  @NonNull
  public final ImageView imageViewIconTop;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewWomanDay;

  @NonNull
  public final View viewMoreEvents1;

  @NonNull
  public final View viewMoreEvents2;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no field
   * is ever null.
   */
  private LiWomanCalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIconBottom1, @NonNull ImageView imageViewIconTop,
      @NonNull TextView textViewDay, @NonNull TextView textViewWomanDay,
      @NonNull View viewMoreEvents1, @NonNull View viewMoreEvents2) {
    this.rootView = rootView;
    this.imageViewIconBottom1 = imageViewIconBottom1;
    this.imageViewIconTop = imageViewIconTop;
    this.textViewDay = textViewDay;
    this.textViewWomanDay = textViewWomanDay;
    this.viewMoreEvents1 = viewMoreEvents1;
    this.viewMoreEvents2 = viewMoreEvents2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWomanCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created without a container to build its
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWomanCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and is added by hand afterwards. Passing parent still
    // lets the inflater build layout parameters for that container type. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.li_woman_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWomanCalendarDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the id that
    // was not found. For example, if textViewDay is absent, the first two lookups succeed, id
    // becomes R.id.textViewDay, and control jumps to the error below.
    missingId: {
      id = R.id.imageViewIconBottom1;
      ImageView imageViewIconBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconBottom1 == null) {
        break missingId;
      }

      id = R.id.imageViewIconTop;
      ImageView imageViewIconTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconTop == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewWomanDay;
      TextView textViewWomanDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewWomanDay == null) {
        break missingId;
      }

      id = R.id.viewMoreEvents1;
      View viewMoreEvents1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreEvents1 == null) {
        break missingId;
      }

      id = R.id.viewMoreEvents2;
      View viewMoreEvents2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreEvents2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other view type throws
      // ClassCastException.
      return new LiWomanCalendarDayBinding((ConstraintLayout) rootView, imageViewIconBottom1,
          imageViewIconTop, textViewDay, textViewWomanDay, viewMoreEvents1, viewMoreEvents2);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
