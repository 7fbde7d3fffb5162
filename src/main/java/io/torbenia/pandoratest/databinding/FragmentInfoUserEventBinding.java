/*
 * Binds the fragment_info_user_event layout. inflate builds the tree, and bind looks up eight
 * views by id, one of which, errorLayout, is wrapped in a nested LayoutErrorBinding instead of
 * being stored as a raw view. The path runs inflate, bind, then the private constructor. A binding
 * is created only after every lookup and the nested bind have succeeded, so callers reach the
 * included block through the errorLayout field rather than a View.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentInfoUserEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView content;

  /**
   * Holds a binding object, not a View; it is produced by LayoutErrorBinding.bind on the view with
   * id errorLayout.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final TextView eventComment;

  @NonNull
  public final LinearLayout eventCommentLayout;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventRepeat;

  @NonNull
  public final TextView eventType;

  private FragmentInfoUserEventBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView content, @NonNull LayoutErrorBinding errorLayout,
      @NonNull TextView eventComment, @NonNull LinearLayout eventCommentLayout,
      @NonNull TextView eventDate, @NonNull TextView eventName, @NonNull TextView eventRepeat,
      @NonNull TextView eventType) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
    this.eventComment = eventComment;
    this.eventCommentLayout = eventCommentLayout;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.eventRepeat = eventRepeat;
    this.eventType = eventType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoUserEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static FragmentInfoUserEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_user_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoUserEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View because only the nested binding needs it; its type is not
      // checked here.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs the nested binding at once; any exception it throws escapes bind before eventComment
      // and the later ids are checked.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.eventComment;
      TextView eventComment = ViewBindings.findChildViewById(rootView, id);
      if (eventComment == null) {
        break missingId;
      }

      id = R.id.eventCommentLayout;
      LinearLayout eventCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventCommentLayout == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventRepeat;
      TextView eventRepeat = ViewBindings.findChildViewById(rootView, id);
      if (eventRepeat == null) {
        break missingId;
      }

      id = R.id.eventType;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw errorLayout view; the root cast to FrameLayout is
      // the last check.
      return new FragmentInfoUserEventBinding((FrameLayout) rootView, content, binding_errorLayout,
          eventComment, eventCommentLayout, eventDate, eventName, eventRepeat, eventType);
    }
    // The id reported is the one last assigned before the break; for example, it is eventDate if
    // content, errorLayout, eventComment and eventCommentLayout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
