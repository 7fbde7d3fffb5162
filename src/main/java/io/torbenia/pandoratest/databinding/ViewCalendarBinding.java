/*
 * Gives typed access to the three views of the view_calendar layout. That layout is inflated
 * straight into a caller-supplied parent, and the parent itself becomes the binding's root.
 * inflate adds the layout's views to the parent and then calls bind on the parent. bind finds the
 * two text views and the ResizableViewPager by id, or throws a NullPointerException naming the
 * first id it could not find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ResizableViewPager;

/**
 * A view binding for {@link android.view.ViewGroup}s.
 */
public final class ViewCalendarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate (or the view given to bind), not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewCurrentDay;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final ResizableViewPager viewPagerMonth;

  private ViewCalendarBinding(@NonNull View rootView, @NonNull TextView textViewCurrentDay,
      @NonNull TextView textViewMonth, @NonNull ResizableViewPager viewPagerMonth) {
    this.rootView = rootView;
    this.textViewCurrentDay = textViewCurrentDay;
    this.textViewMonth = textViewMonth;
    this.viewPagerMonth = viewPagerMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is caught here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // run on parent.
    inflater.inflate(R.layout.view_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.textViewCurrentDay;
      TextView textViewCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentDay == null) {
        break missingId;
      }

      id = R.id.textViewMonth;
      TextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.viewPagerMonth;
      ResizableViewPager viewPagerMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMonth == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container type can host this
      // layout.
      return new ViewCalendarBinding(rootView, textViewCurrentDay, textViewMonth, viewPagerMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
