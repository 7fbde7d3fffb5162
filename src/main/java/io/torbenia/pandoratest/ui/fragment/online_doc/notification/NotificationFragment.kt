/*
 * Shows a bottom-sheet dialog for one Notification and reports the user's choice back to the
 * caller as a fragment result. show() stores the request key and the Notification in the
 * arguments, and onViewCreated reads them back to fill the title and decide which action buttons
 * appear. A tap dismisses the dialog and sends a Bundle holding an action string and the same
 * Notification. The caller decodes that Bundle with the companion's is...Action checks and
 * getNotification, so the private keys and action strings here are the whole contract between the
 * two sides.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.databinding.FragmentOnlineDocNotificationBinding
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.warnings.notificationKind
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import kotlin.jvm.JvmStatic

class NotificationFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared there so the dialog does not
     * hold the view hierarchy after it is destroyed.
     */
    private var binding: FragmentOnlineDocNotificationBinding? = null

    /**
     * Read from the arguments on each access. It returns null when no arguments were set or when
     * the stored value is not a Notification.
     */
    private val notification: Notification?
        get() {
            val serializable = arguments?.getSerializable(NOTIFICATION)
            return if (serializable is Notification) serializable else null
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnlineDocNotificationBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val notification = notification

        binding?.apply {
            viewTitle.text = notification?.text

            // When notification is null the kind is null too, so both optional buttons below are
            // hidden and only the delete button stays visible.
            val notificationKind = notification?.notificationKind

            viewSetInitialParameters.apply {
                setOnClickListener { setResult(ACTION_SET_INITIAL_PARAMETERS) }
                isVisible = notificationKind == NotificationKind.INIT_PARAMETER_MISSED
            }
            viewAddEvent.apply {
                setOnClickListener { setResult(ACTION_ADD_EVENT) }
                isVisible = notificationKind == NotificationKind.INDICATOR_THRESHOLD
            }
            viewDelete.setOnClickListener { setResult(ACTION_DELETE_NOTIFICATION) }
        }
    }

    /**
     * Dismisses first, then publishes the result. The Notification is read again from the
     * arguments, so the caller gets back the object it passed to show().
     */
    private fun setResult(action: String) {
        dismiss()
        val result = Bundle().apply {
            putString(ACTION, action)
            putSerializable(NOTIFICATION, notification)
        }
        setFragmentResult(result)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "NotificationFragment"

        private const val ACTION = "action"
        private const val ACTION_SET_INITIAL_PARAMETERS = "set_initial_parameters"
        private const val ACTION_ADD_EVENT = "add_event"
        private const val ACTION_DELETE_NOTIFICATION = "delete_notification"
        private const val NOTIFICATION = "notification"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, requestKey: String, notification: Notification) {
            // Runs the base dismiss helper for TAG before adding the new instance, which is then
            // shown under the same TAG.
            dismiss(fragmentManager, TAG)

            val dialogFragment = NotificationFragment().apply {
                arguments = Bundle().apply {
                    putRequestKey(requestKey)
                    putSerializable(NOTIFICATION, notification)
                }
            }

            show(fragmentManager, dialogFragment, TAG)
        }

        /**
         * Returns null when the key is absent or holds another type, for example for a Bundle that
         * setResult did not build.
         */
        fun getNotification(result: Bundle): Notification? =
            result.getSerializable(NOTIFICATION) as? Notification

        private fun getAction(result: Bundle): String? = result.getString(ACTION)

        /**
         * Each check compares the stored action string, so a Bundle without ACTION yields false
         * for all three.
         */
        fun isSetInitialParametersAction(result: Bundle) =
            getAction(result) == ACTION_SET_INITIAL_PARAMETERS

        fun isDeleteNotificationAction(result: Bundle) =
            getAction(result) == ACTION_DELETE_NOTIFICATION

        fun isAddEventAction(result: Bundle) =
            getAction(result) == ACTION_ADD_EVENT
    }
}
