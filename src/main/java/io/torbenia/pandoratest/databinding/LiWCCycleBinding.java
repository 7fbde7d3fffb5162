/*
 * Binds the layout li_w_c_cycle: a LinearLayout root holding four TextViews for a cycle row.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id and builds
 * the binding only when all four are found; otherwise it throws with the resource name of the
 * missing id. The fields are final, so a binding always refers to the views found at bind time.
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

/**
 * Holds the views of R.layout.li_w_c_cycle.
 */
public final class LiWCCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationDesc;

  @NonNull
  public final TextView textViewMenstruationDuration;

  @NonNull
  public final TextView textViewStartDate;

  private LiWCCycleBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationDesc, @NonNull TextView textViewMenstruationDuration,
      @NonNull TextView textViewStartDate) {
    this.rootView = rootView;
    this.textViewDuration = textViewDuration;
    this.textViewDurationDesc = textViewDurationDesc;
    this.textViewMenstruationDuration = textViewMenstruationDuration;
    this.textViewStartDate = textViewStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWCCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWCCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // addView then attaches that root only when asked.
    View root = inflater.inflate(R.layout.li_w_c_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWCCycleBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the missing view.
    int id;
    // Lookups run in field order and stop at the first miss. With textViewDurationDesc absent, the
    // break leaves id = R.id.textViewDurationDesc, and the last two views are never searched.
    missingId: {
      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationDesc;
      TextView textViewDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationDesc == null) {
        break missingId;
      }

      id = R.id.textViewMenstruationDuration;
      TextView textViewMenstruationDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenstruationDuration == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      TextView textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      return new LiWCCycleBinding((LinearLayout) rootView, textViewDuration, textViewDurationDesc,
          textViewMenstruationDuration, textViewStartDate);
    }
    // getResourceName gives the full package:type/name form, so the message ends in something like
    // id/textViewDurationDesc prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
