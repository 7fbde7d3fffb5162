/*
 * Binds fragment_notifications_settings: a FrameLayout root holding a scroll view, a RecyclerView,
 * three switches, a title TextView and an included error layout exposed as LayoutErrorBinding. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each child by id
 * in a fixed order and builds the instance through the private constructor only when all are
 * present. If a child is missing, bind throws a NullPointerException naming the first missing id,
 * so no partly filled object can exist.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object for the included error layout rather than a raw View.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewPillboxes;

  /**
   * The three switches share one type but come from distinct ids, so each field refers to its own
   * switch.
   */
  @NonNull
  public final SwitchCompat switchEventsEmail;

  @NonNull
  public final SwitchCompat switchEventsPush;

  @NonNull
  public final SwitchCompat switchUpdateData;

  @NonNull
  public final TextView textViewTitlePillboxes;

  private FragmentNotificationsSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewPillboxes, @NonNull SwitchCompat switchEventsEmail,
      @NonNull SwitchCompat switchEventsPush, @NonNull SwitchCompat switchUpdateData,
      @NonNull TextView textViewTitlePillboxes) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewPillboxes = recyclerViewPillboxes;
    this.switchEventsEmail = switchEventsEmail;
    this.switchEventsPush = switchEventsPush;
    this.switchUpdateData = switchUpdateData;
    this.textViewTitlePillboxes = textViewTitlePillboxes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root; parent only provides
   * layout params, and it is attached by hand only when attachToParent is true, which needs it
   * non-null.
   */
  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Only the container's existence is verified here; what LayoutErrorBinding.bind requires
      // inside it is left to that class.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPillboxes;
      RecyclerView recyclerViewPillboxes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPillboxes == null) {
        break missingId;
      }

      id = R.id.switchEventsEmail;
      // Declared as SwitchCompat, so a view of another class under this id raises a
      // ClassCastException rather than the missing-id error.
      SwitchCompat switchEventsEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEventsEmail == null) {
        break missingId;
      }

      id = R.id.switchEventsPush;
      SwitchCompat switchEventsPush = ViewBindings.findChildViewById(rootView, id);
      if (switchEventsPush == null) {
        break missingId;
      }

      id = R.id.switchUpdateData;
      SwitchCompat switchUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (switchUpdateData == null) {
        break missingId;
      }

      id = R.id.textViewTitlePillboxes;
      TextView textViewTitlePillboxes = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePillboxes == null) {
        break missingId;
      }

      // All seven children were found; the root must be a FrameLayout for this cast to succeed.
      return new FragmentNotificationsSettingsBinding((FrameLayout) rootView, binding_layoutError,
          nestedScrollView, recyclerViewPillboxes, switchEventsEmail, switchEventsPush,
          switchUpdateData, textViewTitlePillboxes);
    }
    // The message carries the resource name of the first missing id, obtained from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
