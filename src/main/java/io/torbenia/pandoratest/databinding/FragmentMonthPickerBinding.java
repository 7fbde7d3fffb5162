/*
 * Ties the fragment_month_picker layout to a holder under a LinearLayout root. The holder has a
 * CustomDatePicker, a title TextView and the layoutButtons child wrapped as a
 * LayoutDialogOkCancelBinding. inflate builds the tree and delegates to bind. bind resolves the
 * three ids in the order datePicker, layoutButtons, textTitle and either constructs the holder or
 * throws an exception naming the first absent id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CustomDatePicker;

public final class FragmentMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDatePicker datePicker;

  /**
   * Holds a nested binding built from the layoutButtons child, not the child view itself.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final TextView textTitle;

  private FragmentMonthPickerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDatePicker datePicker,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.layoutButtons = layoutButtons;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.datePicker;
      CustomDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      // This child is fetched as a plain View and null-checked before wrapping, so an absent
      // layoutButtons child is reported through the same message path as the other views.
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMonthPickerBinding((LinearLayout) rootView, datePicker,
          binding_layoutButtons, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
