/*
 * Binds a RelativeLayout row that holds two ImageViews (btnDelete, imageThumb), a PDFView from the
 * barteksc pdfviewer library (pdfThumb) and three TextViews (viewDate, viewFilename, viewSize).
 * inflate creates the row and calls bind, which resolves all six children in that order. The first
 * missing child ends the search, and its resource name goes into a NullPointerException. The
 * binding only stores references and sets no content or visibility on any view.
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
import com.github.barteksc.pdfviewer.PDFView;

import io.torbenia.pandoratest.R;

/**
 * Holds the views of R.layout.li_survey_attachment.
 */
public final class LiSurveyAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imageThumb;

  /**
   * The lookup result is cast to PDFView at assignment, so a view with this id but of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final PDFView pdfThumb;

  @NonNull
  public final TextView viewDate;

  @NonNull
  public final TextView viewFilename;

  @NonNull
  public final TextView viewSize;

  private LiSurveyAttachmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView imageThumb, @NonNull PDFView pdfThumb, @NonNull TextView viewDate,
      @NonNull TextView viewFilename, @NonNull TextView viewSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imageThumb = imageThumb;
    this.pdfThumb = pdfThumb;
    this.viewDate = viewDate;
    this.viewFilename = viewFilename;
    this.viewSize = viewSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSurveyAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSurveyAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's own root; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.li_survey_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSurveyAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one exit. For example, a missing viewDate after three successful
    // lookups leaves id as R.id.viewDate and skips viewFilename and viewSize.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.pdfThumb;
      PDFView pdfThumb = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumb == null) {
        break missingId;
      }

      id = R.id.viewDate;
      TextView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewFilename;
      TextView viewFilename = ViewBindings.findChildViewById(rootView, id);
      if (viewFilename == null) {
        break missingId;
      }

      id = R.id.viewSize;
      TextView viewSize = ViewBindings.findChildViewById(rootView, id);
      if (viewSize == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException.
      return new LiSurveyAttachmentBinding((RelativeLayout) rootView, btnDelete, imageThumb,
          pdfThumb, viewDate, viewFilename, viewSize);
    }
    // Reached only by a break, so id always names a view that findChildViewById could not locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
