/*
 * Holds typed references to the views of the fragment_w_c_event_type layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind looks up the
 * five required children by id in a fixed order. It either returns an instance holding all of them
 * or throws for the first one not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentWCEventTypeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed only as View, so callers need a cast for anything subclass-specific.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentWCEventTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWCEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWCEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a requested
    // attach is done by addView.
    View root = inflater.inflate(R.layout.fragment_w_c_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWCEventTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so the break leaves id naming the missing view. If
    // imageViewClose, layoutHeader and recyclerView are found but textViewTitle is not, the
    // message names textViewTitle and viewShadow is never looked up.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new FragmentWCEventTypeBinding((ConstraintLayout) rootView, imageViewClose,
          layoutHeader, recyclerView, textViewTitle, viewShadow);
    }
    // Reached only by a break; resolves the numeric id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
