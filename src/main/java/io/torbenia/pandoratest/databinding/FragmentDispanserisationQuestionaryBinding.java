/*
 * Binds the root of the fragment_dispanserisation_questionary layout and its three required
 * children to final fields. The inflate overloads create the view tree and hand it to bind. bind
 * looks up recyclerView, textViewMessage and textViewSave in that order and throws a
 * NullPointerException naming the first one absent. Otherwise it returns an immutable binding
 * whose getRoot is the NestedScrollView root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDispanserisationQuestionaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSave;

  private FragmentDispanserisationQuestionaryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewMessage = textViewMessage;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispanserisationQuestionaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispanserisationQuestionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root matching layout params. Attaching happens through
    // addView, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_dispanserisation_questionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispanserisationQuestionaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so each id must belong to
      // a descendant.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      return new FragmentDispanserisationQuestionaryBinding((NestedScrollView) rootView,
          recyclerView, textViewMessage, textViewSave);
    }
    // Reached only by a break. getResourceName converts the failed id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
