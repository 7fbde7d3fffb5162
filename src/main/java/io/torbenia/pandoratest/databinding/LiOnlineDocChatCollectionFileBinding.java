/*
 * Binds the li_online_doc_chat_collection_file layout. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up five required child views by id. bind
 * stores them in final public fields next to the ConstraintLayout root, and callers read the views
 * straight from those fields. A layout that lacks any of the ids fails when bind runs, not later
 * when a field is used.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiOnlineDocChatCollectionFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewTitle;

  private LiOnlineDocChatCollectionFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewPreview,
      @NonNull TextView textViewDate, @NonNull TextView textViewSize,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMore = imageViewMore;
    this.imageViewPreview = imageViewPreview;
    this.textViewDate = textViewDate;
    this.textViewSize = textViewSize;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOnlineDocChatCollectionFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOnlineDocChatCollectionFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root joins it through addView, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.li_online_doc_chat_collection_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOnlineDocChatCollectionFileBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Lookups run in field order, and each one overwrites id before searching, so the failure path
    // names the earliest missing view. For example, if imageViewMore and imageViewPreview are
    // found but textViewDate is not, the exception names textViewDate and the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LiOnlineDocChatCollectionFileBinding((ConstraintLayout) rootView, imageViewMore,
          imageViewPreview, textViewDate, textViewSize, textViewTitle);
    }
    // The numeric id is turned back into its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
