/*
 * Gives typed, non-null references to the views of the fragment_dispanserisation_none layout, so
 * callers reach them without their own id lookups. Both inflate overloads end in bind, which
 * searches the view tree for each required id in a fixed order and either builds the instance or
 * throws. The root is kept apart from the child fields and returned by getRoot as a
 * NestedScrollView. The constructor is private, so every instance passes through bind's checks,
 * and its fields never change afterwards.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDispanserisationNoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final LinearLayout layoutEventsList;

  @NonNull
  public final LinearLayout layoutLinks;

  @NonNull
  public final TextView textViewEvents;

  @NonNull
  public final TextView textViewEventsHeader;

  @NonNull
  public final TextView textViewEventsSubTitle;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so its arguments are only ever views that bind has already checked for null.
   */
  private FragmentDispanserisationNoneBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutEvents, @NonNull LinearLayout layoutEventsList,
      @NonNull LinearLayout layoutLinks, @NonNull TextView textViewEvents,
      @NonNull TextView textViewEventsHeader, @NonNull TextView textViewEventsSubTitle,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutEvents = layoutEvents;
    this.layoutEventsList = layoutEventsList;
    this.layoutLinks = layoutLinks;
    this.textViewEvents = textViewEvents;
    this.textViewEventsHeader = textViewEventsHeader;
    this.textViewEventsSubTitle = textViewEventsSubTitle;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispanserisationNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispanserisationNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent only supplies layout params, and
    // addView below does the attaching, so root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dispanserisation_none, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispanserisationNoneBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.layoutEvents;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if layoutEvents is found but layoutEventsList
      // is not, id holds R.id.layoutEventsList and the exception names that view.
      id = R.id.layoutEventsList;
      LinearLayout layoutEventsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsList == null) {
        break missingId;
      }

      id = R.id.layoutLinks;
      LinearLayout layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      id = R.id.textViewEvents;
      TextView textViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewEventsHeader;
      TextView textViewEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventsHeader == null) {
        break missingId;
      }

      id = R.id.textViewEventsSubTitle;
      TextView textViewEventsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventsSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a NestedScrollView.
      return new FragmentDispanserisationNoneBinding((NestedScrollView) rootView, layoutEvents,
          layoutEventsList, layoutLinks, textViewEvents, textViewEventsHeader,
          textViewEventsSubTitle, textViewMessage, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
