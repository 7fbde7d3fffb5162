/*
 * Holds typed references to the views of the fragment_edit_course layout: a FrameLayout root, edit
 * fields, item rows, two lists, a spinner and two nested bindings for included layouts. Callers
 * get an instance from inflate, which builds the view tree and hands its root to bind, or they
 * call bind directly on a tree that is already inflated. bind looks up every required id in a
 * fixed order. It either passes all found views to the private constructor or throws, naming the
 * first id it could not find. All fields are final and set once, so each instance describes
 * exactly one view tree.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentEditCourseBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextDaysCount;

  @NonNull
  public final EditText editTextDose;

  @NonNull
  public final FrameLayout focusableHack;

  @NonNull
  public final HorizontalItemView itemViewBeginDate;

  @NonNull
  public final HorizontalItemView itemViewDateEnd;

  @NonNull
  public final HorizontalItemView itemViewDays;

  @NonNull
  public final HorizontalItemView itemViewFrequency;

  @NonNull
  public final HorizontalItemView itemViewIntakeCondition;

  @NonNull
  public final HorizontalItemView itemViewRepeatMode;

  @NonNull
  public final HorizontalItemView itemViewTime;

  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final LinearLayout layoutDaysCount;

  /**
   * Unlike most fields, this holds a binding object rather than a view: bind wraps the included
   * view found under id layoutDrug with LiDrugBinding.bind.
   */
  @NonNull
  public final LiDrugBinding layoutDrug;

  /**
   * Also a nested binding, built from the view found under id layoutError by
   * LayoutErrorBinding.bind.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewDays;

  @NonNull
  public final RecyclerView recyclerViewTime;

  @NonNull
  public final Spinner spinnerDose;

  @NonNull
  public final TextView textViewAddDay;

  @NonNull
  public final TextView textViewAddTime;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing.
   */
  private FragmentEditCourseBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextDaysCount, @NonNull EditText editTextDose,
      @NonNull FrameLayout focusableHack, @NonNull HorizontalItemView itemViewBeginDate,
      @NonNull HorizontalItemView itemViewDateEnd, @NonNull HorizontalItemView itemViewDays,
      @NonNull HorizontalItemView itemViewFrequency,
      @NonNull HorizontalItemView itemViewIntakeCondition,
      @NonNull HorizontalItemView itemViewRepeatMode, @NonNull HorizontalItemView itemViewTime,
      @NonNull LinearLayout layoutDays, @NonNull LinearLayout layoutDaysCount,
      @NonNull LiDrugBinding layoutDrug, @NonNull LayoutErrorBinding layoutError,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewDays,
      @NonNull RecyclerView recyclerViewTime, @NonNull Spinner spinnerDose,
      @NonNull TextView textViewAddDay, @NonNull TextView textViewAddTime) {
    this.rootView = rootView;
    this.editTextDaysCount = editTextDaysCount;
    this.editTextDose = editTextDose;
    this.focusableHack = focusableHack;
    this.itemViewBeginDate = itemViewBeginDate;
    this.itemViewDateEnd = itemViewDateEnd;
    this.itemViewDays = itemViewDays;
    this.itemViewFrequency = itemViewFrequency;
    this.itemViewIntakeCondition = itemViewIntakeCondition;
    this.itemViewRepeatMode = itemViewRepeatMode;
    this.itemViewTime = itemViewTime;
    this.layoutDays = layoutDays;
    this.layoutDaysCount = layoutDaysCount;
    this.layoutDrug = layoutDrug;
    this.layoutError = layoutError;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewDays = recyclerViewDays;
    this.recyclerViewTime = recyclerViewTime;
    this.spinnerDose = spinnerDose;
    this.textViewAddDay = textViewAddDay;
    this.textViewAddTime = textViewAddTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // false here and done by hand below; with false, inflate returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_course, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCourseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.editTextDaysCount;
      // Each lookup yields null when no view with that id is found under rootView. The order of
      // these checks decides which id is reported when several are absent: if both editTextDose
      // and spinnerDose are missing, the message names editTextDose.
      EditText editTextDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (editTextDaysCount == null) {
        break missingId;
      }

      id = R.id.editTextDose;
      EditText editTextDose = ViewBindings.findChildViewById(rootView, id);
      if (editTextDose == null) {
        break missingId;
      }

      id = R.id.focusableHack;
      FrameLayout focusableHack = ViewBindings.findChildViewById(rootView, id);
      if (focusableHack == null) {
        break missingId;
      }

      id = R.id.itemViewBeginDate;
      HorizontalItemView itemViewBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBeginDate == null) {
        break missingId;
      }

      id = R.id.itemViewDateEnd;
      HorizontalItemView itemViewDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDateEnd == null) {
        break missingId;
      }

      id = R.id.itemViewDays;
      HorizontalItemView itemViewDays = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDays == null) {
        break missingId;
      }

      id = R.id.itemViewFrequency;
      HorizontalItemView itemViewFrequency = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFrequency == null) {
        break missingId;
      }

      id = R.id.itemViewIntakeCondition;
      HorizontalItemView itemViewIntakeCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemViewIntakeCondition == null) {
        break missingId;
      }

      id = R.id.itemViewRepeatMode;
      HorizontalItemView itemViewRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (itemViewRepeatMode == null) {
        break missingId;
      }

      id = R.id.itemViewTime;
      HorizontalItemView itemViewTime = ViewBindings.findChildViewById(rootView, id);
      if (itemViewTime == null) {
        break missingId;
      }

      id = R.id.layoutDays;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.layoutDaysCount;
      LinearLayout layoutDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaysCount == null) {
        break missingId;
      }

      id = R.id.layoutDrug;
      // Looked up as a plain View because only the included layout's id is known at this level;
      // its inner views are bound by the nested binding next.
      View layoutDrug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrug == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so anything thrown inside LiDrugBinding.bind
      // stops bind before the remaining ids are checked.
      LiDrugBinding binding_layoutDrug = LiDrugBinding.bind(layoutDrug);

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDays;
      RecyclerView recyclerViewDays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDays == null) {
        break missingId;
      }

      id = R.id.recyclerViewTime;
      RecyclerView recyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTime == null) {
        break missingId;
      }

      id = R.id.spinnerDose;
      Spinner spinnerDose = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDose == null) {
        break missingId;
      }

      id = R.id.textViewAddDay;
      TextView textViewAddDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddDay == null) {
        break missingId;
      }

      id = R.id.textViewAddTime;
      TextView textViewAddTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // FrameLayout; any other root type throws ClassCastException instead of the missing-view
      // error.
      return new FragmentEditCourseBinding((FrameLayout) rootView, editTextDaysCount, editTextDose,
          focusableHack, itemViewBeginDate, itemViewDateEnd, itemViewDays, itemViewFrequency,
          itemViewIntakeCondition, itemViewRepeatMode, itemViewTime, layoutDays, layoutDaysCount,
          binding_layoutDrug, binding_layoutError, nestedScrollView, recyclerViewDays,
          recyclerViewTime, spinnerDose, textViewAddDay, textViewAddTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/editTextDose, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning, so callers never receive a binding that is only
    // partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
