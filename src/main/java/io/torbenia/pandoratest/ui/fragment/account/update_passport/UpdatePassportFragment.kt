/*
 * Shows passport details and a SNILS value read from the arguments, and asks the user whether they
 * are correct. "No" sends a false is_correct result under the stored request key and closes the
 * screen. "Yes" opens a confirmation dialog through the child manager. Confirming it opens the
 * request-update screen, and when that screen reports back through the parent manager, this
 * fragment sends is_correct true and pops itself.
 */
package io.torbenia.pandoratest.ui.fragment.account.update_passport

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentUpdatingPassportDataBinding
import io.torbenia.pandoratest.model.profile.AuthDocument
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.account.request_update_passport.RequestUpdatePassportFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.util.StringUtils

class UpdatePassportFragment : BaseFragment() {
    companion object {
        private const val IS_CORRECT = "is_correct"
        private const val DOCUMENT = "document"
        private const val CONTACTS = "contacts"
        private const val SNILS = "snils"

        @JvmStatic
        fun isCorrect(result: Bundle): Boolean = result.getBoolean(IS_CORRECT)

        @JvmStatic
        fun newInstance(
            requestKey: String,
            document: AuthDocument?,
            contacts: Contacts?,
            snils: String?,
        ) = UpdatePassportFragment().apply {
            // Null values are allowed here. The getters below read them back from the arguments on
            // every access instead of caching them.
            arguments = Bundle().apply {
                putSerializable(DOCUMENT, document)
                putSerializable(CONTACTS, contacts)
                putString(SNILS, snils)
                putRequestKey(this, requestKey)
            }
        }

        const val TAG = "UpdatePassportFragment"
    }

    /**
     * A missing or wrongly typed value gives null rather than throwing.
     */
    private val contacts: Contacts? get() = arguments?.getSerializable(CONTACTS) as? Contacts

    private val document: AuthDocument? get() = arguments?.getSerializable(DOCUMENT) as? AuthDocument

    private val snils: String? get() = arguments?.getString(SNILS)

    private var binding: FragmentUpdatingPassportDataBinding? = null

    override fun getHomeAsUpIndicator() = R.drawable.ic_close

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_update_passport)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one passed to RequestUpdatePassportFragment.newInstance below.
        // Binding the listener to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            "RequestUpdatePassportFragment",
            this,
            { _, _ ->
                val result = Bundle()
                result.putBoolean(IS_CORRECT, true)
                setFragmentResult(this, result)
                // Delivered while the manager pops the request screen; an immediate pop would throw.
                parentFragmentManager.popBackStack()
            }
        )
        // The dialog is shown on the child manager, so its result arrives here. The bundle is not
        // inspected, so any result under this key opens the request screen.
        childFragmentManager.setFragmentResultListener(
            "ConfirmationDialogFragment",
            this,
            { _, _ ->
                replaceFragment(
                    RequestUpdatePassportFragment.newInstance(
                        "RequestUpdatePassportFragment",
                        contacts
                    ),
                    true
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The root is not attached here (false), because the fragment manager adds it to the
        // container itself.
        val binding = FragmentUpdatingPassportDataBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The document is passed as read from the arguments, so a null one shows empty fields.
        bindAuthDocument(document)
        binding?.apply {
            itemViewSnils.setValue(snils)
            buttonYes.setOnClickListener { onClickYes() }
            buttonNo.setOnClickListener { onClickNo() }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the view is not held after destruction. Later binding?. calls
        // then do nothing.
        binding = null
        super.onDestroyView()
    }

    private fun bindAuthDocument(document: AuthDocument?) {
        binding?.apply {
            // Series "1234" and number "567890" give "1234 567890". If both are null, " " trims to
            // an empty string.
            itemViewNumber.setValue(
                "${document?.getUnmaskedSeries().orEmpty()} ${
                    document?.getUnmaskedNumber().orEmpty()
                }".trim()
            )
            itemViewDate.setValue(StringUtils.formatDate(document?.issueDate))
        }
    }

    private fun onClickYes() {
        // The key must match the child-manager listener registered in onAttach.
        ConfirmationDialogFragment.show(
            childFragmentManager,
            "ConfirmationDialogFragment",
            null,
            getString(R.string.question_send_update_passport_data),
            getString(R.string.btn_yes_allcaps)
        )
    }

    private fun onClickNo() {
        val result = Bundle()
        // The false result is set before popping, so the caller's listener receives it as this
        // screen closes.
        result.putBoolean(IS_CORRECT, false)
        setFragmentResult(this, result)
        popBackStack()
    }
}
