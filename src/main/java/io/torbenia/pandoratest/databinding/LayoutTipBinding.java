/*
 * Binds the tip layout's close image, content frame, title row and two text views to typed fields.
 * inflate adds the layout into the given parent and then binds against that parent, so getRoot
 * returns the caller's container rather than a view created here. bind resolves the five children
 * by ID in declaration order and throws with the resource name of the first one it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutTipBinding implements ViewBinding {
  /**
   * Holds the view bind searched, which after inflate is the parent passed in; it is typed as View
   * because no particular root class is required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private LayoutTipBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout frameContent, @NonNull LinearLayout layoutTitle,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.frameContent = frameContent;
    this.layoutTitle = layoutTitle;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null: the layout is inflated into it and it serves as the root that every
    // child lookup searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the new views to parent directly, which is
    // why bind receives parent and not the return value.
    inflater.inflate(R.layout.layout_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break out of this block leaves id set to the view that was not found; the return inside
    // runs only once all five lookups succeed.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutTipBinding(rootView, btnClose, frameContent, layoutTitle, textContent,
          textTitle);
    }
    // Resolving the ID to its resource name makes the message readable; if frameContent is
    // missing, btnClose is found first, then the second lookup breaks out and the message names
    // frameContent's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
