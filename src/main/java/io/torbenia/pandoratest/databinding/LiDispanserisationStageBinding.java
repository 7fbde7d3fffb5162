/*
 * Holds typed references to the views of a LinearLayout item: three LinearLayouts, two
 * RecyclerViews, two ImageViews, three TextViews and a CheckedTextView. inflate builds the tree
 * from R.layout.li_dispanserisation_stage and calls bind, which resolves those eleven children by
 * id in a fixed order. The first absent child stops the search and is reported by name. No partial
 * binding is returned, so every public field of a returned binding is non-null.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiDispanserisationStageBinding implements ViewBinding {
  /**
   * Root of the tree. Unlike the children, it is not looked up but cast from the view passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView attachView;

  @NonNull
  public final ImageView imageViewCollapse;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RecyclerView recyclerViewDoctors;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textViewDoctors;

  @NonNull
  public final TextView textViewEvents;

  /**
   * The field is typed as CheckedTextView, so if a view with this id has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckedTextView textViewHeader;

  private LiDispanserisationStageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachIcon, @NonNull TextView attachView,
      @NonNull ImageView imageViewCollapse, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutResult,
      @NonNull RecyclerView recyclerViewDoctors, @NonNull RecyclerView recyclerViewEvents,
      @NonNull TextView textViewDoctors, @NonNull TextView textViewEvents,
      @NonNull CheckedTextView textViewHeader) {
    this.rootView = rootView;
    this.attachIcon = attachIcon;
    this.attachView = attachView;
    this.imageViewCollapse = imageViewCollapse;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutResult = layoutResult;
    this.recyclerViewDoctors = recyclerViewDoctors;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textViewDoctors = textViewDoctors;
    this.textViewEvents = textViewEvents;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDispanserisationStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDispanserisationStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent supplies layout params. When attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.li_dispanserisation_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDispanserisationStageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the order the fields are declared. With both layoutHeader and
    // recyclerViewEvents absent, the message names layoutHeader, the earlier of the two, and later
    // ids are not searched.
    missingId: {
      id = R.id.attachIcon;
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.attachView;
      TextView attachView = ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      id = R.id.imageViewCollapse;
      ImageView imageViewCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCollapse == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      // The RecyclerViews are only found here; bind gives them no adapter or layout manager.
      id = R.id.recyclerViewDoctors;
      RecyclerView recyclerViewDoctors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoctors == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewDoctors;
      TextView textViewDoctors = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctors == null) {
        break missingId;
      }

      id = R.id.textViewEvents;
      TextView textViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      CheckedTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast to LinearLayout can still
      // throw ClassCastException for another root type.
      return new LiDispanserisationStageBinding((LinearLayout) rootView, attachIcon, attachView,
          imageViewCollapse, layoutContent, layoutHeader, layoutResult, recyclerViewDoctors,
          recyclerViewEvents, textViewDoctors, textViewEvents, textViewHeader);
    }
    // id holds the id of the first failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, as in every other missing-view path
    // here, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
