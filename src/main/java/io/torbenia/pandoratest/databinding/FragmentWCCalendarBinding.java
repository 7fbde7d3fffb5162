/*
 * Holds typed references to the views of the fragment_w_c_calendar layout. The inflate methods
 * inflate that layout and pass its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up every required child by id and wraps the two included layouts in their
 * own binding objects. It then either returns a fully populated instance or throws.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.calendar.CalendarView;

public final class FragmentWCCalendarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imageViewAddEvent;

  @NonNull
  public final LayoutWCCycleInfoBinding layoutCycleInfo;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textViewEmptyEvents;

  @NonNull
  public final TextView textViewEventsTitle;

  @NonNull
  public final NestedScrollView viewContent;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private FragmentWCCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView imageViewAddEvent,
      @NonNull LayoutWCCycleInfoBinding layoutCycleInfo, @NonNull LayoutErrorBinding layoutError,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView textViewEmptyEvents,
      @NonNull TextView textViewEventsTitle, @NonNull NestedScrollView viewContent) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imageViewAddEvent = imageViewAddEvent;
    this.layoutCycleInfo = layoutCycleInfo;
    this.layoutError = layoutError;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textViewEmptyEvents = textViewEmptyEvents;
    this.textViewEventsTitle = textViewEventsTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_w_c_calendar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result breaks out of this labeled block with
    // id naming the missing view. For example, if calendarView and imageViewAddEvent are found but
    // layoutCycleInfo is not, id is R.id.layoutCycleInfo at the break. Only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.imageViewAddEvent;
      ImageView imageViewAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddEvent == null) {
        break missingId;
      }

      id = R.id.layoutCycleInfo;
      View layoutCycleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCycleInfo == null) {
        break missingId;
      }
      // The included layout is bound by its own bind, which may throw for its own children before
      // the later views here are checked.
      LayoutWCCycleInfoBinding binding_layoutCycleInfo = LayoutWCCycleInfoBinding.bind(layoutCycleInfo);

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewEmptyEvents;
      TextView textViewEmptyEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyEvents == null) {
        break missingId;
      }

      id = R.id.textViewEventsTitle;
      TextView textViewEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventsTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      NestedScrollView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException.
      return new FragmentWCCalendarBinding((FrameLayout) rootView, calendarView, imageViewAddEvent,
          binding_layoutCycleInfo, binding_layoutError, recyclerViewEvents, textViewEmptyEvents,
          textViewEventsTitle, viewContent);
    }
    // Reached only by a break; converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
