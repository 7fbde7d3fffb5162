/*
 * Binds R.layout.li_concept_value2: a LinearLayout root holding an image view and a text view.
 * inflate creates the tree and delegates to bind. bind finds both children by id in a fixed order
 * and throws, naming the first id not found, before any binding is made.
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

public final class LiConceptValue2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewRemove;

  @NonNull
  public final TextView textView;

  private LiConceptValue2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewRemove,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageViewRemove = imageViewRemove;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiConceptValue2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiConceptValue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflation is unattached, so parent only lends layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_concept_value2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiConceptValue2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break leaves this block for the error lines below, and the only other exit is the return.
    // So id always names the lookup that failed, for example R.id.textView when the image is
    // present but the text is not.
    missingId: {
      id = R.id.imageViewRemove;
      ImageView imageViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemove == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new LiConceptValue2Binding((LinearLayout) rootView, imageViewRemove, textView);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
