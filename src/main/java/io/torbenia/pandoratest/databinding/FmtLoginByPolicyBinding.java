/*
 * Wraps the fmt_login_by_policy layout, rooted in a CoordinatorLayout, and exposes its app bar,
 * toolbar, an EditText and a TextView named btnLogin. Callers either inflate a new tree or bind an
 * existing root. bind resolves the four children in a fixed order and returns the binding only
 * when all are found; otherwise it throws a NullPointerException naming the missing ID.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.torbenia.pandoratest.R;

public final class FmtLoginByPolicyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText editPolicy;

  @NonNull
  public final Toolbar toolbar;

  private FmtLoginByPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnLogin, @NonNull EditText editPolicy,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnLogin = btnLogin;
    this.editPolicy = editPolicy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtLoginByPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtLoginByPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_login_by_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a CoordinatorLayout and
   * every required ID sits beneath that root.
   */
  @NonNull
  public static FmtLoginByPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editPolicy;
      EditText editPolicy = ViewBindings.findChildViewById(rootView, id);
      if (editPolicy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search covers the whole subtree under the root, so the toolbar is found even when it
      // is nested inside the app bar rather than being a direct child.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FmtLoginByPolicyBinding((CoordinatorLayout) rootView, appBar, btnLogin, editPolicy,
          toolbar);
    }
    // Only the first missing view is reported. For example, if both editPolicy and toolbar are
    // absent, the message names editPolicy because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
