/*
 * Binds R.layout.li_contact, a LinearLayout root with three text views for header, message and
 * value. bind resolves them by id in that order and builds the binding only once all three exist.
 * Otherwise it throws with the name of the first one not found. inflate creates the tree and then
 * calls bind.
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

public final class LiContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewValue;

  private LiContactBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewHeader,
      @NonNull TextView textViewMessage, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
    this.textViewMessage = textViewMessage;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only provides layout params. The optional attach is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.li_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks to the error path, and id is set before each lookup. So if both
    // message and value are absent, only textViewMessage is reported, because the search stops
    // there.
    missingId: {
      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout throws ClassCastException even
      // when all the children are present.
      return new LiContactBinding((LinearLayout) rootView, textViewHeader, textViewMessage,
          textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
