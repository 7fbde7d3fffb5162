/*
 * Maps the fragment_view_course layout, rooted in a FrameLayout, to typed fields: three
 * LinearLayout sections, five ItemView rows, two included layouts held as nested bindings, a
 * NestedScrollView and a TipView. Both inflate overloads end in bind, which checks the twelve
 * children by ID in declaration order and stops with an exception naming the first absent one. A
 * binding is built only when every lookup succeeds, so no field is ever null.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.torbenia.pandoratest.ui.view.TipView;

public final class FragmentViewCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addCourse;

  @NonNull
  public final LinearLayout courseData;

  @NonNull
  public final LinearLayout emptyCourse;

  @NonNull
  public final ItemView itemCourseDates;

  @NonNull
  public final ItemView itemCourseTime;

  @NonNull
  public final ItemView itemDateFrom;

  @NonNull
  public final ItemView itemDose;

  @NonNull
  public final ItemView itemIntakeCondition;

  /**
   * Wraps the view found under R.id.layoutDrug via LiDrugBinding.bind, giving typed access to that
   * included layout's children.
   */
  @NonNull
  public final LiDrugBinding layoutDrug;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TipView tipDeprecation;

  /**
   * Only bind calls this, after every argument has been checked.
   */
  private FragmentViewCourseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addCourse,
      @NonNull LinearLayout courseData, @NonNull LinearLayout emptyCourse,
      @NonNull ItemView itemCourseDates, @NonNull ItemView itemCourseTime,
      @NonNull ItemView itemDateFrom, @NonNull ItemView itemDose,
      @NonNull ItemView itemIntakeCondition, @NonNull LiDrugBinding layoutDrug,
      @NonNull LayoutErrorBinding layoutError, @NonNull NestedScrollView nestedScrollView,
      @NonNull TipView tipDeprecation) {
    this.rootView = rootView;
    this.addCourse = addCourse;
    this.courseData = courseData;
    this.emptyCourse = emptyCourse;
    this.itemCourseDates = itemCourseDates;
    this.itemCourseTime = itemCourseTime;
    this.itemDateFrom = itemDateFrom;
    this.itemDose = itemDose;
    this.itemIntakeCondition = itemIntakeCondition;
    this.layoutDrug = layoutDrug;
    this.layoutError = layoutError;
    this.nestedScrollView = nestedScrollView;
    this.tipDeprecation = tipDeprecation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static FragmentViewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false in the inflater call and done with addView below. With
    // attachToParent true and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_view_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path after this block knows which ID
    // failed.
    missingId: {
      id = R.id.addCourse;
      LinearLayout addCourse = ViewBindings.findChildViewById(rootView, id);
      if (addCourse == null) {
        break missingId;
      }

      id = R.id.courseData;
      LinearLayout courseData = ViewBindings.findChildViewById(rootView, id);
      if (courseData == null) {
        break missingId;
      }

      id = R.id.emptyCourse;
      LinearLayout emptyCourse = ViewBindings.findChildViewById(rootView, id);
      if (emptyCourse == null) {
        break missingId;
      }

      id = R.id.itemCourseDates;
      // The lookup's result takes the variable's type, so a view with this ID that is not an
      // ItemView fails with ClassCastException here rather than with the missing-view message.
      ItemView itemCourseDates = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseDates == null) {
        break missingId;
      }

      id = R.id.itemCourseTime;
      ItemView itemCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseTime == null) {
        break missingId;
      }

      id = R.id.itemDateFrom;
      ItemView itemDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemDateFrom == null) {
        break missingId;
      }

      id = R.id.itemDose;
      ItemView itemDose = ViewBindings.findChildViewById(rootView, id);
      if (itemDose == null) {
        break missingId;
      }

      id = R.id.itemIntakeCondition;
      ItemView itemIntakeCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemIntakeCondition == null) {
        break missingId;
      }

      id = R.id.layoutDrug;
      View layoutDrug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrug == null) {
        break missingId;
      }
      // Fails inside LiDrugBinding.bind if the included layout lacks any of its own required
      // children.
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

      id = R.id.tipDeprecation;
      TipView tipDeprecation = ViewBindings.findChildViewById(rootView, id);
      if (tipDeprecation == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the inflated top view is not a FrameLayout.
      return new FragmentViewCourseBinding((FrameLayout) rootView, addCourse, courseData,
          emptyCourse, itemCourseDates, itemCourseTime, itemDateFrom, itemDose, itemIntakeCondition,
          binding_layoutDrug, binding_layoutError, nestedScrollView, tipDeprecation);
    }
    // getResourceName gives package:type/name, so a missing tipDeprecation yields a message ending
    // in :id/tipDeprecation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
