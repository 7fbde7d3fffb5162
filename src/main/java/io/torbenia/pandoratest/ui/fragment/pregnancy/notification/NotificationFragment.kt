/*
 * Shows a bottom sheet for one notification and reports which button the user pressed back to the
 * caller as a fragment result. The companion's show packs the request key, id, text and kind into
 * the arguments. The instance reads them back through getters, sets the title and which action
 * buttons appear, and on a tap dismisses itself and sends a bundle holding an action string and
 * the id. Callers decode that bundle only through getNotificationId and the is...Action helpers,
 * so the action keys stay private to this class.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.databinding.FragmentWarningBinding
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment

class NotificationFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and the view code reaches it through let.
     */
    private var binding: FragmentWarningBinding? = null

    /**
     * Each getter reads the arguments again; with no arguments or no stored id the id falls back
     * to 0.
     */
    private val notificationId get() = arguments?.getLong(NOTIFICATION_ID) ?: 0L

    private val notificationText get() = arguments?.getString(NOTIFICATION_TEXT)

    /**
     * The safe cast gives null when the kind is absent or of another type, and then neither
     * kind-specific button is shown.
     */
    private val notificationKind get() = arguments?.getSerializable(NOTIFICATION_KIND) as? NotificationKind

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentWarningBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.viewTitle.text = notificationText
            // Copied into a local so the bundle lookup and cast run once for both visibility
            // checks below.
            val notificationKind = notificationKind
            it.viewSetInitialParameters.apply {
                setOnClickListener {
                    setResult(ACTION_SET_INITIAL_PARAMETERS)
                }
                // Shown only for INIT_PARAMETER_MISSED. The delete button further down gets no
                // visibility rule here and keeps whatever the layout gives it.
                isVisible = notificationKind == NotificationKind.INIT_PARAMETER_MISSED
            }
            it.viewAddEvent.apply {
                setOnClickListener {
                    setResult(ACTION_ADD_EVENT)
                }
                isVisible = notificationKind == NotificationKind.INDICATOR_THRESHOLD
            }
            it.viewDelete.setOnClickListener {
                setResult(ACTION_DELETE_NOTIFICATION)
            }
        }
    }

    private fun setResult(action: String) {
        // Dismisses before sending the result; the id is still read from the arguments afterward.
        dismiss()
        setFragmentResult(Bundle().apply {
            putString(ACTION, action)
            putLong(NOTIFICATION_ID, notificationId)
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "NotificationFragment"

        private const val NOTIFICATION_ID = "notification_id"
        private const val NOTIFICATION_TEXT = "notification_text"
        private const val NOTIFICATION_KIND = "notification_kind"
        private const val ACTION = "action"
        private const val ACTION_SET_INITIAL_PARAMETERS = "set_initial_parameters"
        private const val ACTION_DELETE_NOTIFICATION = "delete_notification"
        private const val ACTION_ADD_EVENT = "add_event"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            notificationId: Long,
            notificationText: String?,
            notificationKind: NotificationKind?
        ) {
            // Calls dismiss with the same TAG that the show call just below uses, so both calls
            // address fragments under one tag.
            dismiss(fragmentManager, TAG)
            show(
                fragmentManager,
                NotificationFragment().apply {
                    arguments = Bundle().apply {
                        putRequestKey(requestKey)
                        putLong(NOTIFICATION_ID, notificationId)
                        putString(NOTIFICATION_TEXT, notificationText)
                        putSerializable(NOTIFICATION_KIND, notificationKind)
                    }
                },
                TAG
            )
        }

        /**
         * Bundle.getLong returns 0 when the result holds no id, which matches the fragment's own
         * fallback.
         */
        fun getNotificationId(result: Bundle) = result.getLong(NOTIFICATION_ID)

        /**
         * Null when no action was stored, which makes all three checks below false.
         */
        private fun getAction(result: Bundle) = result.getString(ACTION)

        fun isSetInitialParametersAction(result: Bundle) = getAction(result) == ACTION_SET_INITIAL_PARAMETERS

        fun isDeleteNotificationAction(result: Bundle) = getAction(result) == ACTION_DELETE_NOTIFICATION

        fun isAddEventAction(result: Bundle) = getAction(result) == ACTION_ADD_EVENT
    }
}
