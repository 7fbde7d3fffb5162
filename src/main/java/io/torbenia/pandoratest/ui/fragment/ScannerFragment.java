/*
 * Full-screen camera barcode scanner that reports one decoded code, or a cancel, to its host
 * through Listener. The camera permission is requested in onStart when it is missing. The preview
 * is resumed in onResume or once the permission is granted, and it is paused in onPause.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.torbenia.pandoratest.util.IntentUtils;

import java.util.List;

public class ScannerFragment extends BaseFragment implements BarcodeCallback {

  /**
   * Implemented by the host context. onAttach picks it up only if the context implements it;
   * otherwise results and cancels are dropped.
   */
  public interface Listener {

    void onRecognize(String data, BarcodeFormat format);

    void onCancel();
  }

  private DecoratedBarcodeView mScannerView;

  public static ScannerFragment newInstance() {
    return new ScannerFragment();
  }

  private Listener mListener;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mScannerView = new DecoratedBarcodeView(inflater.getContext());
    // Clears the status text shown over the preview.
    mScannerView.setStatusText("");
    return mScannerView;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // decodeSingle stops after the first decoded barcode, so barcodeResult fires once for this
    // registration.
    mScannerView.decodeSingle(this);
  }

  @Nullable
  @Override
  public CharSequence getTitle(Resources res) {
    return null;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof Listener) {
      mListener = (Listener) context;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Uses the same request code that onRequestPermissionsResult checks for.
    if (!IntentUtils.hasCameraPermission(getActivity())) {
      requestPermissions(
          new String[] { Manifest.permission.CAMERA },
          1127);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (IntentUtils.hasCameraPermission(getActivity())) {
      startCamera();
    }
  }

  private void startCamera() {
    mScannerView.resume();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1127) {
      if (IntentUtils.isPermissionGranted(grantResults)) {
        startCamera();
      } else {
        // A denied camera permission is treated like backing out, so the host receives onCancel.
        onBackPressed();
      }
    }
  }

  @Override
  public void onPause() {
    mScannerView.pause();
    super.onPause();
  }

  /**
   * Always consumes the back press and reports a cancel, so the host listener decides what happens
   * next.
   */
  @Override
  public boolean onBackPressed() {
    if (mListener != null) {
      mListener.onCancel();
    }
    return true;
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    if (mListener != null) {
      mListener.onRecognize(result.getText(), result.getBarcodeFormat());
    }
  }

  /**
   * Intermediate candidate points are not used.
   */
  @Override
  public void possibleResultPoints(List<ResultPoint> resultPoints) {
  }
}
