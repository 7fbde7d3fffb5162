/*
 * Base for bottom-sheet dialogs that send results by calling onActivityResult directly on their
 * target fragment. Its static show and dismiss helpers run only while the FragmentManager exists
 * and has not saved its state; otherwise the call is skipped without error.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@SuppressWarnings("WeakerAccess")
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

  protected void setResult(int resultCode) {
    setResult(resultCode, null);
  }

  /**
   * Does nothing when no target fragment was set, so the result is dropped.
   */
  protected void setResult(int resultCode, @Nullable Intent data) {
    final Fragment targetFragment = getTargetFragment();
    if (targetFragment != null) {
      targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
    }
  }

  public static void show(FragmentManager fm, BottomSheetDialogFragment fragment, String tag) {
    if ((fm != null) && !fm.isStateSaved()) {
      fragment.show(fm, tag);
    }
  }

  public static void dismiss(FragmentManager fm, String tag) {
    if ((fm != null) && !fm.isStateSaved()) {
      Fragment fragment = fm.findFragmentByTag(tag);
      if (fragment instanceof BottomSheetDialogFragment) {
        BottomSheetDialogFragment srcFragment = (BottomSheetDialogFragment) fragment;
        srcFragment.dismiss();
      }
    }
  }
}
