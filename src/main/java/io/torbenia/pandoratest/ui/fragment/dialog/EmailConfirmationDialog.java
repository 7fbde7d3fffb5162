/*
 * Shows a dialog about an email confirmation code in one of three forms: a send prompt, a resend
 * prompt whose message is parsed as HTML, and a wait notice whose footer names the minutes left.
 * Each factory first dismisses any dialog already shown under the same tag. It then stores the
 * message, button title or footer in the arguments Bundle, which bindView reads to fill the
 * layout. Only the send and resend forms set a target fragment, so only they show the cancel
 * button and deliver RESULT_OK when OK is pressed.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentEmailConfirmationBinding;

public class EmailConfirmationDialog extends BaseDialogFragment {

  @SuppressWarnings("unused")
  private static final String TAG = EmailConfirmationDialog.class.getSimpleName();

  private static final String KEY_MESSAGE = "message";
  private static final String KEY_FOOTER = "footer";
  private static final String KEY_ACTION_TITLE = "action";

  private FragmentEmailConfirmationBinding binding;

  public EmailConfirmationDialog() { }

  public static void showSend(Fragment parent, int requestCode) {
    final String message = parent.getString(R.string.msg_will_send_email_confirmation_code);
    final String action = parent.getString(R.string.btn_ok);
    show(parent, requestCode, message, action);
  }

  public static void showResend(Fragment parent, int requestCode) {
    final String message = parent.getString(R.string.msg_send_email_confirmation_code_repeat);
    final String action = parent.getString(R.string.btn_send);
    show(parent, requestCode, Html.fromHtml(message), action);
  }

  /**
   * Has no target, so pressing OK just dismisses it and no result reaches any fragment. The
   * minutes count both picks the plural form and fills it, e.g. minutes=1 selects the singular
   * quantity string.
   */
  public static void showWaitForResend(FragmentManager fm, Resources res, int minutes) {
    final String message = res.getString(R.string.msg_was_send_email_confirmation_code);
    final String footer = res.getString(
        R.string.msg_repeat_send_code_after_some_minutes,
        res.getQuantityString(R.plurals.minutes, minutes, minutes)
    );
    show(fm, message, footer);
  }

  /**
   * No action title is stored here, so the OK button keeps the text from its layout.
   */
  private static void show(FragmentManager fm, String message, String footer) {
    dismiss(fm, TAG);

    // build params
    final EmailConfirmationDialog dialog = new EmailConfirmationDialog();
    final Bundle args = dialog.getArguments();
    if (args != null) {
      args.putCharSequence(KEY_MESSAGE, message);
      args.putString(KEY_FOOTER, footer);
    }

    show(fm, dialog, TAG);
  }

  /**
   * The message is a CharSequence so the Spanned result of Html.fromHtml can be passed without
   * first turning it into a String.
   */
  private static void show(Fragment parent, int requestCode, CharSequence message, String action) {
    final FragmentManager fm = parent.getFragmentManager();
    dismiss(fm, TAG);

    // build params
    final EmailConfirmationDialog dialog = new EmailConfirmationDialog();
    // setResult later uses this target and request code to route the OK result back to the parent.
    dialog.setTargetFragment(parent, requestCode);
    final Bundle args = dialog.getArguments();
    if (args != null) {
      args.putCharSequence(KEY_MESSAGE, message);
      args.putString(KEY_ACTION_TITLE, action);
    }

    // show dialog
    show(fm, dialog, TAG);
  }

  // ---------------------------------------------------------------------------------------------
  // region Lifecycle
  // ---------------------------------------------------------------------------------------------

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentEmailConfirmationBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.layoutButtons.btnOk.setOnClickListener((v) -> onClickOk());
    binding.layoutButtons.btnCancel.setOnClickListener((v) -> dismiss());
    // bind view
    bindView(getArguments());
  }

  /**
   * A null Bundle leaves the layout as inflated. Keys that are absent keep the layout's default
   * text, and the OK button is re-enabled on every bind.
   */
  private void bindView(Bundle args) {
    if (args == null) {
      return;
    }

    // message
    binding.textMessage.setText(args.getCharSequence(KEY_MESSAGE));

    // action title
    if (args.containsKey(KEY_ACTION_TITLE)) {
      binding.layoutButtons.btnOk.setText(args.getString(KEY_ACTION_TITLE));
    }
    binding.layoutButtons.btnOk.setEnabled(true);

    // show button 'Close' only in case of having a target
    final boolean hasTarget = getTargetFragment() != null;
    binding.layoutButtons.btnCancel.setVisibility(hasTarget ? View.VISIBLE : View.GONE);

    // footer
    final boolean hasFooter = args.containsKey(KEY_FOOTER);
    if (hasFooter) {
      binding.textFooter.setText(args.getString(KEY_FOOTER));
    }
    // Without a footer key the whole footer layout is hidden, not just its text.
    binding.layoutFooter.setVisibility(hasFooter ? View.VISIBLE : View.GONE);
  }

  private void onClickOk() {
    // The Intent is empty, so callers can rely only on the RESULT_OK code, not on any extras.
    setResult(Activity.RESULT_OK, new Intent());
    dismiss();
  }

  @Override
  public void onDestroyView() {
    // Cleared so the retained fragment does not keep the destroyed views alive.
    binding = null;
    super.onDestroyView();
  }

  // endregion Lifecycle
}
