/*
 * Holds typed references to the views of the fragment_w_c_statistics layout. The inflate overloads
 * inflate that layout and call bind on its root. bind looks up nine required children by id, in a
 * fixed order, and binds the two included layouts through their own binding classes. Only if every
 * lookup succeeds does it construct an instance; otherwise it throws naming the first view it
 * could not find. After construction the object holds only these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.chart.ChartView;

public final class FragmentWCStatisticsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final ImageView imageViewArrowLeft;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Binding of an included layout; its children are reached through this object, not through
   * findViewById here.
   */
  @NonNull
  public final LayoutWCCycleInfoBinding layoutCycleInfo;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final TextView textViewCyclesHeader;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final NestedScrollView viewContent;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only path to an instance is bind, after all its null checks passed.
   */
  private FragmentWCStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ChartView chartView, @NonNull ImageView imageViewArrowLeft,
      @NonNull ImageView imageViewArrowRight, @NonNull LayoutWCCycleInfoBinding layoutCycleInfo,
      @NonNull LayoutErrorBinding layoutError, @NonNull TextView textViewCyclesHeader,
      @NonNull TextView textViewEmpty, @NonNull TextView textViewLabel,
      @NonNull NestedScrollView viewContent, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.imageViewArrowLeft = imageViewArrowLeft;
    this.imageViewArrowRight = imageViewArrowRight;
    this.layoutCycleInfo = layoutCycleInfo;
    this.layoutError = layoutError;
    this.textViewCyclesHeader = textViewCyclesHeader;
    this.textViewEmpty = textViewEmpty;
    this.textViewLabel = textViewLabel;
    this.viewContent = viewContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root rather than the parent;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_w_c_statistics, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. For example, if chartView and both arrows are found but layoutCycleInfo is
    // not, id is R.id.layoutCycleInfo. layoutError and the five views after it are then never
    // looked up. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.imageViewArrowLeft;
      ImageView imageViewArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowLeft == null) {
        break missingId;
      }

      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.layoutCycleInfo;
      View layoutCycleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCycleInfo == null) {
        break missingId;
      }
      // The nested bind may throw for a child missing inside the included layout before the later
      // views here are checked.
      LayoutWCCycleInfoBinding binding_layoutCycleInfo = LayoutWCCycleInfoBinding.bind(layoutCycleInfo);

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Same for the error layout: a failure inside its bind surfaces from here, not from the
      // throw below.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.textViewCyclesHeader;
      TextView textViewCyclesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewCyclesHeader == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.viewContent;
      NestedScrollView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentWCStatisticsBinding((FrameLayout) rootView, chartView, imageViewArrowLeft,
          imageViewArrowRight, binding_layoutCycleInfo, binding_layoutError, textViewCyclesHeader,
          textViewEmpty, textViewLabel, viewContent, viewDivider);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
