/*
 * Binds three CustomNumberPicker children (pickerDay, pickerMonth, pickerYear) that are inflated
 * directly into a parent supplied by the caller. Unlike the other bindings here, it has no inflate
 * overload that returns a detached view. The layout's views are added to parent, and bind then
 * treats parent itself as the root, so getRoot returns the caller's container.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CustomNumberPicker;

/**
 * Holds the views of R.layout.layout_custom_date_picker.
 */
public final class LayoutCustomDatePickerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in, not a type
   * fixed by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomNumberPicker pickerDay;

  @NonNull
  public final CustomNumberPicker pickerMonth;

  @NonNull
  public final CustomNumberPicker pickerYear;

  private LayoutCustomDatePickerBinding(@NonNull View rootView,
      @NonNull CustomNumberPicker pickerDay, @NonNull CustomNumberPicker pickerMonth,
      @NonNull CustomNumberPicker pickerYear) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the pickers end up below
    // parent; the return value is not needed because bind searches parent.
    inflater.inflate(R.layout.layout_custom_date_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickerDay;
      CustomNumberPicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.pickerMonth;
      CustomNumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.pickerYear;
      CustomNumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      // No cast is needed, because the root is stored as a plain View and may be any container
      // type.
      return new LayoutCustomDatePickerBinding(rootView, pickerDay, pickerMonth, pickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
