/*
 * Binds a layout to typed fields: title and message texts, a scroll container, two divider views
 * and an included button layout. inflate builds the view tree and passes its root to bind. bind
 * checks the children in a fixed order, wraps the included buttons in their own binding, and
 * throws naming the first id it cannot find. The root is exposed twice, through getRoot and
 * through layoutRoot.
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

public final class FragmentRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  /**
   * Same object as rootView: bind assigns the root to it directly, so it needs no lookup and is
   * never null.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  private FragmentRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull LinearLayout layoutRoot,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull View viewDividerBottom,
      @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.layoutRoot = layoutRoot;
    this.nestedScrollView = nestedScrollView;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The included buttons are wrapped before the other lookups, so anything their own bind
      // throws surfaces first.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      // layoutRoot is taken from the root by cast rather than searched for among the children, so
      // no id is set or checked for it. The cast throws ClassCastException for a root that is not
      // a LinearLayout, before any later lookup runs.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // Both dividers are bound as plain Views, so a child of any view type with these ids
      // satisfies the lookup.
      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerTop;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // All five children were found by this point; the root appears twice in the call, as
      // rootView and as layoutRoot.
      return new FragmentRequestBinding((LinearLayout) rootView, binding_layoutButtons, layoutRoot,
          nestedScrollView, textViewMessage, textViewTitle, viewDividerBottom, viewDividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
