/*
 * Binds a time-entry dialog layout: a LinearLayout root with an included OK/Cancel section, a
 * title TextView and a TimePicker. The inflate overloads create R.layout.fragment_time and
 * delegate to bind. bind checks layoutButtons, then textTitle, then timePicker, and builds the
 * instance only when all three are present.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TimePicker timePicker;

  private FragmentTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.textTitle = textTitle;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach forced to false. The conditional
    // addView below is what actually attaches the root.
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The included button section is wrapped in its own binding before the title is looked up.
      // Any failure inside that binding surfaces before textTitle or timePicker are checked.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Reaching this line requires all three lookups to be non-null and the root to be a
      // LinearLayout. Any other root type fails the cast.
      return new FragmentTimeBinding((LinearLayout) rootView, binding_layoutButtons, textTitle,
          timePicker);
    }
    // id identifies the first missing view in check order. For example, if both textTitle and
    // timePicker are absent, only textTitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
