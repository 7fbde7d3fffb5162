/*
 * Base for the plain dialogs here. Each instance starts with an empty arguments Bundle, so
 * subclasses can write into getArguments() directly. Results go straight to the target fragment's
 * onActivityResult along with the target request code. The static show and dismiss helpers act
 * only while the FragmentManager exists and has not saved state.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

  public BaseDialogFragment() {
    setArguments(new Bundle());
    // Retained, so the same instance survives configuration changes.
    setRetainInstance(true);
  }

  protected void setResult(int resultCode, @Nullable Intent data) {
    final Fragment targetFragment = getTargetFragment();
    if (targetFragment != null) {
      targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
    }
  }

  protected void setResult(int resultCode) {
    final Fragment targetFragment = getTargetFragment();
    if (targetFragment != null) {
      targetFragment.onActivityResult(getTargetRequestCode(), resultCode, null);
    }
  }

  public static void dismiss(FragmentManager fm, String tag) {
    if ((fm != null) && !fm.isStateSaved()) {
      Fragment fragment = fm.findFragmentByTag(tag);
      if (fragment instanceof BaseDialogFragment) {
        BaseDialogFragment srcFragment = (BaseDialogFragment) fragment;
        srcFragment.dismiss();
      }
    }
  }

  public static void show(FragmentManager fm, BaseDialogFragment fragment, String tag) {
    if (fm != null && !fm.isStateSaved()) {
      fragment.show(fm, tag);
    }
  }
}
