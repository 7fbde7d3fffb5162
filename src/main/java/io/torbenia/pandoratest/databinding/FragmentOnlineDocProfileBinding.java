/*
 * Binds fragment_online_doc_profile, a NestedScrollView holding one RecyclerView and three
 * TextViews. The inflate overloads create the tree and delegate to bind. bind resolves each id in
 * turn and throws on the first missing one, so a returned binding holds non-null references to all
 * four children.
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

public final class FragmentOnlineDocProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The RecyclerView is only located here. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerViewClosedChannels;

  @NonNull
  public final TextView textViewActiveChannel;

  @NonNull
  public final TextView textViewTitleActive;

  @NonNull
  public final TextView textViewTitleClosed;

  private FragmentOnlineDocProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerViewClosedChannels, @NonNull TextView textViewActiveChannel,
      @NonNull TextView textViewTitleActive, @NonNull TextView textViewTitleClosed) {
    this.rootView = rootView;
    this.recyclerViewClosedChannels = recyclerViewClosedChannels;
    this.textViewActiveChannel = textViewActiveChannel;
    this.textViewTitleActive = textViewTitleActive;
    this.textViewTitleClosed = textViewTitleClosed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the NestedScrollView itself while parent only
    // shapes its LayoutParams. Setting attachToParent to true requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_online_doc_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocProfileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves it pointing at the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.recyclerViewClosedChannels;
      RecyclerView recyclerViewClosedChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClosedChannels == null) {
        break missingId;
      }

      id = R.id.textViewActiveChannel;
      TextView textViewActiveChannel = ViewBindings.findChildViewById(rootView, id);
      if (textViewActiveChannel == null) {
        break missingId;
      }

      id = R.id.textViewTitleActive;
      TextView textViewTitleActive = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleActive == null) {
        break missingId;
      }

      id = R.id.textViewTitleClosed;
      TextView textViewTitleClosed = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleClosed == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a NestedScrollView for the cast
      // to hold.
      return new FragmentOnlineDocProfileBinding((NestedScrollView) rootView,
          recyclerViewClosedChannels, textViewActiveChannel, textViewTitleActive,
          textViewTitleClosed);
    }
    // Example: with recyclerViewClosedChannels and textViewActiveChannel found but
    // textViewTitleActive missing, the message ends in id/textViewTitleActive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
