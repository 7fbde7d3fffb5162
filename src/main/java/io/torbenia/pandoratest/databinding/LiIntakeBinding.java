/*
 * Exposes the li_intake list row, whose root is a SwipeRevealLayout, as typed references to nine
 * child views plus the root. Both inflate overloads end in bind, and callers may also pass an
 * already inflated view straight to bind. bind resolves every child by id before the constructor
 * runs, so an instance always holds all ten references. If any child is absent, no instance is
 * made and a NullPointerException names the missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;

public final class LiIntakeBinding implements ViewBinding {
  /**
   * Same object as swipeRevealLayout. getRoot returns it typed as SwipeRevealLayout, so callers
   * need no cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final CheckBox intakeConfirm;

  @NonNull
  public final FrameLayout intakeConfirmLayout;

  @NonNull
  public final TextView intakeDose;

  @NonNull
  public final TextView intakeName;

  @NonNull
  public final CheckedTextView intakeTime;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutEditDelete;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  private LiIntakeBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEdit, @NonNull CheckBox intakeConfirm,
      @NonNull FrameLayout intakeConfirmLayout, @NonNull TextView intakeDose,
      @NonNull TextView intakeName, @NonNull CheckedTextView intakeTime,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout layoutEditDelete,
      @NonNull SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.intakeConfirm = intakeConfirm;
    this.intakeConfirmLayout = intakeConfirmLayout;
    this.intakeDose = intakeDose;
    this.intakeName = intakeName;
    this.intakeTime = intakeTime;
    this.itemLayout = itemLayout;
    this.layoutEditDelete = layoutEditDelete;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it. Passing false makes
    // inflate return the layout's own root rather than parent, which is what bind needs, so
    // attaching is done by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiIntakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching and breaks out of the labelled block on a
    // null result. After the block, id therefore names the first missing view, and later views are
    // never searched. For example, if intakeTime is absent, the six earlier lookups succeed, id
    // holds R.id.intakeTime, and the message ends with that id's resource name.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.intakeConfirm;
      CheckBox intakeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (intakeConfirm == null) {
        break missingId;
      }

      id = R.id.intakeConfirmLayout;
      FrameLayout intakeConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (intakeConfirmLayout == null) {
        break missingId;
      }

      id = R.id.intakeDose;
      TextView intakeDose = ViewBindings.findChildViewById(rootView, id);
      if (intakeDose == null) {
        break missingId;
      }

      id = R.id.intakeName;
      TextView intakeName = ViewBindings.findChildViewById(rootView, id);
      if (intakeName == null) {
        break missingId;
      }

      id = R.id.intakeTime;
      CheckedTextView intakeTime = ViewBindings.findChildViewById(rootView, id);
      if (intakeTime == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layoutEditDelete;
      LinearLayout layoutEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDelete == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a SwipeRevealLayout or a
      // ClassCastException is thrown. This field and rootView are one object.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      return new LiIntakeBinding((SwipeRevealLayout) rootView, btnDelete, btnEdit, intakeConfirm,
          intakeConfirmLayout, intakeDose, intakeName, intakeTime, itemLayout, layoutEditDelete,
          swipeRevealLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
