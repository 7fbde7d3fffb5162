/*
 * Binds the fragment_my_pillbox layout, whose FrameLayout root holds a PillboxCalendarView and a
 * RecyclerView. inflate inflates the layout and delegates to bind. bind looks up the two children
 * by id and throws a NullPointerException naming the first one that is missing.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.PillboxCalendarView;

public final class FragmentMyPillboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PillboxCalendarView calendarView;

  /**
   * The same object as the root: bind takes it from rootView, so content and getRoot() return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyPillboxBinding(@NonNull FrameLayout rootView,
      @NonNull PillboxCalendarView calendarView, @NonNull FrameLayout content,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPillboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the layout root, not parent; parent only
   * supplies layout params and must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMyPillboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_pillbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPillboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.calendarView;
      PillboxCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // No lookup here. content is the root itself, taken by cast, so a root that is not a
      // FrameLayout throws a ClassCastException before recyclerView is checked.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMyPillboxBinding((FrameLayout) rootView, calendarView, content,
          recyclerView);
    }
    // Only reached through a break, with id still holding the missing view's id, whose resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
