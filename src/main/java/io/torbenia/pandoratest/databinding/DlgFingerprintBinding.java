/*
 * Wraps the dlg_fingerprint layout: a RelativeLayout root with an action text, a fingerprint image
 * and a message text, each exposed as a public final field. bind looks the three up by id in field
 * order and constructs the binding only when all are present. The inflate overloads only produce
 * the view tree that bind receives.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class DlgFingerprintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewAction;

  @NonNull
  public final ImageView viewFingerprint;

  @NonNull
  public final TextView viewMessage;

  private DlgFingerprintBinding(@NonNull RelativeLayout rootView, @NonNull TextView viewAction,
      @NonNull ImageView viewFingerprint, @NonNull TextView viewMessage) {
    this.rootView = rootView;
    this.viewAction = viewAction;
    this.viewFingerprint = viewFingerprint;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFingerprintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.viewAction;
      TextView viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewFingerprint;
      ImageView viewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (viewFingerprint == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new DlgFingerprintBinding((RelativeLayout) rootView, viewAction, viewFingerprint,
          viewMessage);
    }
    // If viewAction and viewFingerprint resolve but viewMessage does not, id is R.id.viewMessage
    // and the thrown message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
