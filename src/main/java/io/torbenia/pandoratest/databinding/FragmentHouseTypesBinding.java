/*
 * Binds the fragment_house_types layout. The inflate overloads build the tree from it, and bind
 * looks up four children by id, three CheckedTextViews and one TextView, before handing them with
 * the LinearLayout root to a private constructor. bind either returns a binding with every field
 * set or throws, naming the first id it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentHouseTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView textViewCommunity;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final CheckedTextView textViewHouse;

  @NonNull
  public final CheckedTextView textViewMilitary;

  private FragmentHouseTypesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView textViewCommunity, @NonNull TextView textViewHeader,
      @NonNull CheckedTextView textViewHouse, @NonNull CheckedTextView textViewMilitary) {
    this.rootView = rootView;
    this.textViewCommunity = textViewCommunity;
    this.textViewHeader = textViewHeader;
    this.textViewHouse = textViewHouse;
    this.textViewMilitary = textViewMilitary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent only supplies
    // layout parameters, and attaching, which needs a non-null parent, is done separately.
    View root = inflater.inflate(R.layout.fragment_house_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseTypesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked in this order, so if textViewHeader and textViewMilitary are both absent the error
      // names textViewHeader.
      id = R.id.textViewCommunity;
      CheckedTextView textViewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommunity == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewHouse;
      CheckedTextView textViewHouse = ViewBindings.findChildViewById(rootView, id);
      if (textViewHouse == null) {
        break missingId;
      }

      id = R.id.textViewMilitary;
      CheckedTextView textViewMilitary = ViewBindings.findChildViewById(rootView, id);
      if (textViewMilitary == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException here
      // after all four lookups succeeded.
      return new FragmentHouseTypesBinding((LinearLayout) rootView, textViewCommunity, textViewHeader,
          textViewHouse, textViewMilitary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
