/*
 * Shows a progress dialog whose logo pulses in scale, and dismisses it on the main thread after an
 * optional delay. Callers use the companion show and dismiss: show creates a new instance only
 * when no visible fragment is found under TAG, and dismiss posts the removal to a main-looper
 * Handler. The companion flags isDismiss and isShown are shared by every instance. isShown blocks
 * the instance show until onDismiss clears it, and isDismiss makes the next resumed instance
 * dismiss itself when a posted dismissal threw.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.DialogProgressBinding

class ProgressDialog : BaseDialogFragment() {

    companion object {
        private val HANDLER = Handler(Looper.getMainLooper())
        private const val TAG = "ProgressDialog"

        private var isDismiss: Boolean = false
        private var isShown: Boolean = false

        @JvmStatic
        fun show(manager: FragmentManager, cancelable: Boolean) {
            // A fragment found under TAG that is not yet visible does not count, so a new instance
            // is still created in that case.
            if (!isProgressShown(manager)) {
                val progressDialog = ProgressDialog()
                val args = Bundle()
                args.putBoolean("cancelable", cancelable)
                progressDialog.arguments = args
                BaseDialogFragment.show(manager, progressDialog, TAG)
            }
        }

        private fun getProgressDialog(progressManager: FragmentManager): ProgressDialog? =
            progressManager.findFragmentByTag(TAG) as? ProgressDialog

        private fun isProgressShown(progressManager: FragmentManager): Boolean =
            getProgressDialog(progressManager)?.isVisible == true

        /**
         * delay is in milliseconds; with the default 0 the dismissal still waits until the main
         * looper runs the posted runnable. Nothing is posted when no fragment is found under TAG
         * at call time.
         */
        private fun dismissProgress(manager: FragmentManager, delay: Long = 0) {
            if (getProgressDialog(manager) != null) {
                HANDLER.postDelayed({
                    try {
                        BaseDialogFragment.dismiss(manager, TAG)
                    } catch (e: Exception) {
                        dismissOnCreate()
                    }
                }, delay)
            }
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager?, delay: Long) {
            // A null manager is ignored.
            manager?.let { dismissProgress(it, delay) }
        }

        // The dialog could not be dismissed now, so it dismisses itself on its next resume
        private fun dismissOnCreate() {
            isDismiss = true
        }

    }

    private var binding: DialogProgressBinding? = null

    private var objectAnimator: ObjectAnimator? = null

    private val animationDuration: Long = 1000
    private val animationScale = .8f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Progress)
        // Missing arguments or a missing key read as false, so the dialog is then not cancelable.
        isCancelable = arguments?.getBoolean("cancelable") == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return DialogProgressBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag set when a posted dismissal failed, so the dialog closes instead of
        // starting its animation.
        if (isDismiss) {
            isDismiss = false
            dismiss()
            return
        }
        // A new animator is built on every resume because onPause cancels the previous one; it is
        // stored so onPause can reach it.
        with(binding) {
            buildObjectAnimator(this?.viewLogo).also {
                objectAnimator = it
            }
        }.start()
    }

    override fun onPause() {
        objectAnimator?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Cleared so a leftover self-dismiss request does not close the dialog being shown now.
        isDismiss = false
        // Skipped once the manager has saved its state, since committing the fragment then would
        // throw.
        if (!isShown && !manager.isStateSaved) {
            super.show(manager, tag).also {
                isShown = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reset here so the next show call is allowed again.
        isShown = false
        super.onDismiss(dialog)
    }

    /**
     * Animates from the view's current scale to 0.8 and back; each leg takes 1000 ms, so REVERSE
     * with INFINITE repeats gives a 2 s pulse that runs until cancelled.
     */
    private fun buildObjectAnimator(view: View?): ObjectAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", animationScale),
            PropertyValuesHolder.ofFloat("scaleY", animationScale)
        )
        animator.duration = animationDuration
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        return animator
    }

}
