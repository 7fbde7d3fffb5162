/*
 * Holds typed references to the ImageView and TextView of the li_header_med_institution layout
 * under its LinearLayout root. Both inflate overloads create the tree and pass it to bind. bind
 * looks up viewInfo, then viewTitle, and throws a NullPointerException naming whichever it finds
 * missing first.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LiHeaderMedInstitutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewInfo;

  @NonNull
  public final TextView viewTitle;

  private LiHeaderMedInstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewInfo, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewInfo = viewInfo;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiHeaderMedInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiHeaderMedInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.li_header_med_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiHeaderMedInstitutionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break hands the failing id to the code after the
    // block. With viewInfo absent, viewTitle is never looked up.
    missingId: {
      id = R.id.viewInfo;
      ImageView viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new LiHeaderMedInstitutionBinding((LinearLayout) rootView, viewInfo, viewTitle);
    }
    // Reached only through a break; the resource name gives a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
