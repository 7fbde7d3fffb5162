/*
 * Binds the fragment_view_pdf layout, whose only view is its PDFView root, so bind needs no ID
 * lookups and both fields hold the same object.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import io.torbenia.pandoratest.R;

public final class FragmentViewPdfBinding implements ViewBinding {
  @NonNull
  private final PDFView rootView;

  @NonNull
  public final PDFView pdfView;

  private FragmentViewPdfBinding(@NonNull PDFView rootView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public PDFView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_view_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPdfBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the argument. A root that is not a PDFView
    // then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PDFView pdfView = (PDFView) rootView;
    // rootView and pdfView receive the same cast object, so getRoot() and the pdfView field return
    // one instance.
    return new FragmentViewPdfBinding((PDFView) rootView, pdfView);
  }
}
