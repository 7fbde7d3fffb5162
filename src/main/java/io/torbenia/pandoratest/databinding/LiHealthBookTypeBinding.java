/*
 * Holds typed references to the ImageView and TextView of the li_health_book_type layout inside
 * its LinearLayout root. inflate builds the tree and passes it to bind, which looks up
 * imageViewDrug and then textView by id. If either is absent, bind throws a NullPointerException
 * naming the first missing one.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiHealthBookTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDrug;

  @NonNull
  public final TextView textView;

  private LiHealthBookTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewDrug,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageViewDrug = imageViewDrug;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHealthBookTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHealthBookTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_health_book_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHealthBookTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so leaving the block by break tells the error path which
    // view failed. For example, a missing textView leaves id at R.id.textView.
    missingId: {
      id = R.id.imageViewDrug;
      ImageView imageViewDrug = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrug == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LiHealthBookTypeBinding((LinearLayout) rootView, imageViewDrug, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
