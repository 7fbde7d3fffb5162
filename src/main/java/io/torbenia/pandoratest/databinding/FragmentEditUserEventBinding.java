/*
 * Binds the edit-event screen's layout to typed view references. inflate builds the tree from
 * R.layout.fragment_edit_user_event and hands its root to bind. bind looks up every required child
 * by id, wraps the included error layout in its own binding, and passes all of them to the private
 * constructor. Since bind is the only caller of that constructor, a binding exists only when every
 * required view was found; otherwise bind throws rather than returning a partial object. An
 * instance holds nothing but these final references.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

/**
 * Every public field below is final and was non-null when the constructor ran, so callers can use
 * them without null checks.
 */
public final class FragmentEditUserEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final EditText eventComment;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final LinearLayout eventDateLayout;

  @NonNull
  public final EditText eventName;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final LinearLayout eventTypeLayout;

  @NonNull
  public final CheckBox friday;

  @NonNull
  public final LinearLayout layoutDateTimeEnd;

  @NonNull
  public final LinearLayout layoutDaysCount;

  @NonNull
  public final LinearLayout layoutWeekDays;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final EditText textDaysCount;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final TextView viewDateEnd;

  @NonNull
  public final HorizontalItemView viewFrequency;

  @NonNull
  public final HorizontalItemView viewRepeatMode;

  @NonNull
  public final TextView viewTimeEnd;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Private so that bind is the only way in; it only stores references and does no lookup or check
   * of its own.
   */
  private FragmentEditUserEventBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView content, @NonNull LayoutErrorBinding errorLayout,
      @NonNull EditText eventComment, @NonNull TextView eventDate,
      @NonNull LinearLayout eventDateLayout, @NonNull EditText eventName,
      @NonNull TextView eventTime, @NonNull TextView eventType,
      @NonNull LinearLayout eventTypeLayout, @NonNull CheckBox friday,
      @NonNull LinearLayout layoutDateTimeEnd, @NonNull LinearLayout layoutDaysCount,
      @NonNull LinearLayout layoutWeekDays, @NonNull CheckBox monday, @NonNull CheckBox saturday,
      @NonNull CheckBox sunday, @NonNull EditText textDaysCount, @NonNull CheckBox thursday,
      @NonNull CheckBox tuesday, @NonNull TextView viewDateEnd,
      @NonNull HorizontalItemView viewFrequency, @NonNull HorizontalItemView viewRepeatMode,
      @NonNull TextView viewTimeEnd, @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
    this.eventComment = eventComment;
    this.eventDate = eventDate;
    this.eventDateLayout = eventDateLayout;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.eventType = eventType;
    this.eventTypeLayout = eventTypeLayout;
    this.friday = friday;
    this.layoutDateTimeEnd = layoutDateTimeEnd;
    this.layoutDaysCount = layoutDaysCount;
    this.layoutWeekDays = layoutWeekDays;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.textDaysCount = textDaysCount;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.viewDateEnd = viewDateEnd;
    this.viewFrequency = viewFrequency;
    this.viewRepeatMode = viewRepeatMode;
    this.viewTimeEnd = viewTimeEnd;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and nothing is
    // attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // always false here because an inflater that attaches returns the parent, not the layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_user_event, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is absent the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed, alphabetical order and the first absent one ends the search; for
   * example, if both friday and monday are absent, the message names friday because its lookup
   * runs first.
   */
  @NonNull
  public static FragmentEditUserEventBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in id.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id; the result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException here instead.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Fetched as a plain View because it is the root of an included layout; its typed binding is
      // built right after the null check.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Turns the included root into its own binding, so the errorLayout field exposes that
      // layout's views as one typed object.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.eventComment;
      EditText eventComment = ViewBindings.findChildViewById(rootView, id);
      if (eventComment == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventDateLayout;
      LinearLayout eventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDateLayout == null) {
        break missingId;
      }

      id = R.id.eventName;
      EditText eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventType;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.eventTypeLayout;
      LinearLayout eventTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeLayout == null) {
        break missingId;
      }

      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.layoutDateTimeEnd;
      LinearLayout layoutDateTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTimeEnd == null) {
        break missingId;
      }

      id = R.id.layoutDaysCount;
      LinearLayout layoutDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaysCount == null) {
        break missingId;
      }

      id = R.id.layoutWeekDays;
      LinearLayout layoutWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekDays == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.textDaysCount;
      EditText textDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (textDaysCount == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.viewDateEnd;
      TextView viewDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewDateEnd == null) {
        break missingId;
      }

      id = R.id.viewFrequency;
      HorizontalItemView viewFrequency = ViewBindings.findChildViewById(rootView, id);
      if (viewFrequency == null) {
        break missingId;
      }

      id = R.id.viewRepeatMode;
      HorizontalItemView viewRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (viewRepeatMode == null) {
        break missingId;
      }

      id = R.id.viewTimeEnd;
      TextView viewTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeEnd == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the inflated root is a
      // FrameLayout, and a root of another class throws ClassCastException rather than the
      // missing-view error.
      return new FragmentEditUserEventBinding((FrameLayout) rootView, content, binding_errorLayout,
          eventComment, eventDate, eventDateLayout, eventName, eventTime, eventType, eventTypeLayout,
          friday, layoutDateTimeEnd, layoutDaysCount, layoutWeekDays, monday, saturday, sunday,
          textDaysCount, thursday, tuesday, viewDateEnd, viewFrequency, viewRepeatMode, viewTimeEnd,
          wednesday);
    }
    // Converts the failing numeric id into its full resource name, of the form package:type/entry,
    // so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
