/*
 * Binds the fragment_online_doc_notification layout, a LinearLayout root holding three
 * TintTextView entries and a title TextView. inflate creates the view tree and passes it to bind.
 * bind resolves each child by id, stops at the first one not found and throws, so a returned
 * binding always has all four fields filled. getRoot returns the LinearLayout for the caller to
 * place on screen.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.TintTextView;

public final class FragmentOnlineDocNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView viewAddEvent;

  @NonNull
  public final TintTextView viewDelete;

  @NonNull
  public final TintTextView viewSetInitialParameters;

  @NonNull
  public final TextView viewTitle;

  private FragmentOnlineDocNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TintTextView viewAddEvent, @NonNull TintTextView viewDelete,
      @NonNull TintTextView viewSetInitialParameters, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewAddEvent = viewAddEvent;
    this.viewDelete = viewDelete;
    this.viewSetInitialParameters = viewSetInitialParameters;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself. Attaching is done by
    // hand below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_doc_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing view breaks out of this block and skips the
    // constructor call.
    missingId: {
      id = R.id.viewAddEvent;
      TintTextView viewAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewAddEvent == null) {
        break missingId;
      }

      id = R.id.viewDelete;
      TintTextView viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.viewSetInitialParameters;
      // The local is typed TintTextView, so the layout entry with this id must be that class or a
      // subclass, or the assignment fails with a ClassCastException.
      TintTextView viewSetInitialParameters = ViewBindings.findChildViewById(rootView, id);
      if (viewSetInitialParameters == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, so calling bind on any other view
      // type fails here.
      return new FragmentOnlineDocNotificationBinding((LinearLayout) rootView, viewAddEvent,
          viewDelete, viewSetInitialParameters, viewTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string. For example, it ends
    // in id/viewDelete when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
