/*
 * Binds the li_oncology_closed layout, a LinearLayout root with two TextViews for a date and a
 * reason. The inflate overloads inflate the layout and call bind. bind resolves both children by
 * id and throws a NullPointerException naming the first one absent, so a returned binding always
 * has both.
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

public final class LiOncologyClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewDate;

  @NonNull
  public final TextView viewReason;

  private LiOncologyClosedBinding(@NonNull LinearLayout rootView, @NonNull TextView viewDate,
      @NonNull TextView viewReason) {
    this.rootView = rootView;
    this.viewDate = viewDate;
    this.viewReason = viewReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOncologyClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOncologyClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than parent depends on passing false here. Manual attachment needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.li_oncology_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOncologyClosedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order matters for the error: if both views are absent, id still holds R.id.viewDate,
    // because the block is left after the first null.
    missingId: {
      id = R.id.viewDate;
      TextView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewReason;
      TextView viewReason = ViewBindings.findChildViewById(rootView, id);
      if (viewReason == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LiOncologyClosedBinding((LinearLayout) rootView, viewDate, viewReason);
    }
    // getResourceName maps the numeric id in id to a readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
