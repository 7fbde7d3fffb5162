/*
 * Gives typed access to the seven views of the view_measurements_graph layout, which is inflated
 * directly into a caller-supplied parent. inflate attaches the layout's views to the parent, then
 * bind searches the parent by id for the header barrier, the GraphView2, the next and previous
 * image views, and the three text views. If any of them is missing, bind throws a
 * NullPointerException naming the first missing id. The parent, not an inflated view, becomes the
 * root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.graph.GraphView2;

/**
 * A view binding for {@link android.view.ViewGroup}s.
 */
public final class ViewMeasurementsGraphBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, as returned by getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is part of the view tree, so it is looked up and required just like
   * the visible views.
   */
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final GraphView2 graphView;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final ImageView imageViewPrevious;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textMeta;

  @NonNull
  public final TextView textViewEmpty;

  private ViewMeasurementsGraphBinding(@NonNull View rootView, @NonNull Barrier barrierHeader,
      @NonNull GraphView2 graphView, @NonNull ImageView imageViewNext,
      @NonNull ImageView imageViewPrevious, @NonNull TextView textHeader, @NonNull TextView textMeta,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.graphView = graphView;
    this.imageViewNext = imageViewNext;
    this.imageViewPrevious = imageViewPrevious;
    this.textHeader = textHeader;
    this.textMeta = textMeta;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasurementsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime because @NonNull is only an annotation; a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind must search parent to find them.
    inflater.inflate(R.layout.view_measurements_graph, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeasurementsGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, each storing its id first; the first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.graphView;
      GraphView2 graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageViewPrevious;
      ImageView imageViewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrevious == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textMeta;
      TextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewMeasurementsGraphBinding(rootView, barrierHeader, graphView, imageViewNext,
          imageViewPrevious, textHeader, textMeta, textViewEmpty);
    }
    // Resolves the id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
