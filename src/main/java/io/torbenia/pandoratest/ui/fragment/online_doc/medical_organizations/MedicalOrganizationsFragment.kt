/*
 * Dialog listing the organizations passed in arguments plus a final "other" entry; choosing
 * "other" shows a text field for a custom name. Ok is enabled only for a listed organization, or
 * for "other" with non-blank trimmed text. On Ok the dialog dismisses and returns a bundle with
 * the original event and either the typed name or the chosen organization, which the companion
 * getters read back. show() builds the arguments, including the request key.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.medical_organizations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEventMoBinding
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher

class MedicalOrganizationsFragment : BaseDialogFragment() {
    private var binding: FragmentOnlineDocEventMoBinding? = null

    // Extra entry letting the user type in an organization that is not in the list
    private val otherMO by lazy { MedicalOrganization(-1, getString(R.string.online_doc_medical_organization_other)) }
    /**
     * The listener stores the pick first, because bindEditText and bindOkButton both read mo.
     */
    private val moAdapter = MedicalOrganizationsAdapter().apply {
        onMOClickListener = {
            mo = it
            bindEditText()
            bindOkButton()
        }
    }

    private var mo: MedicalOrganization? = null
    private var moName: String? = null

    /**
     * otherMO is lazy, so it is always the same instance and equality with mo holds only for the
     * "other" row.
     */
    private val isValidOtherMO: Boolean
        get() = mo == otherMO && moName.orEmpty().isNotEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(MEDICAL_ORGANIZATIONS) as? ArrayList<MedicalOrganization>)?.let {
            moAdapter.setItems(it)
        }

        // This is where otherMO is first created, and its getString call needs the fragment
        // attached to a context.
        moAdapter.addItem(otherMO, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentOnlineDocEventMoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(view.context)
                adapter = moAdapter
            }

            editText.addTextChangedListener(SimpleTextWatcher {
                // Trimmed so that text made only of whitespace counts as empty for isValidOtherMO.
                moName = it?.trim()?.toString()
                bindOkButton()
            })

            textViewCancel.setOnClickListener { dismiss() }
            textViewOk.setOnClickListener {
                dismiss()

                setFragmentResult(Bundle().apply {
                    (arguments?.getSerializable(EVENT) as? Event)?.let {
                        putSerializable(EVENT, it)
                    }

                    // Example: "other" with "Clinic" sends only the name string, while a listed
                    // organization is sent as a serialized object.
                    if (isValidOtherMO) {
                        putString(MEDICAL_ORGANIZATION_NAME, moName)
                    } else {
                        mo?.let { putSerializable(MEDICAL_ORGANIZATION, it) }
                    }
                })
            }
        }
    }

    private fun bindOkButton() {
        // Example: mo null gives false, "other" with empty text gives false, "other" with text
        // gives true, and any listed organization gives true.
        binding?.textViewOk?.isEnabled = isValidOtherMO || mo?.let { it != otherMO } == true
    }

    private fun bindEditText() {
        val item = mo
        val isOther = item == otherMO

        binding?.editText?.run {
            visibility = if (isOther) View.VISIBLE else View.GONE

            // Leaving "other" clears the field. The text watcher then sets moName to empty, so a
            // name typed earlier can't be sent.
            if (!isOther) {
                setText("")
            }
        }
    }

    override fun onDestroyView() {
        // The binding is dropped with the view because the fragment instance can outlive it.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EVENT = "event"
        private const val MEDICAL_ORGANIZATIONS = "medical_organizations"
        private const val MEDICAL_ORGANIZATION = "medical_organization"
        private const val MEDICAL_ORGANIZATION_NAME = "medical_organization_name"
        const val TAG = "MedicalOrganizationsFragment"

        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            event: Event,
            medicalOrganizations: List<MedicalOrganization>
        ) {
            // Called before the new instance is shown under the same TAG.
            dismiss(childFragmentManager, TAG)

            val dialogFragment = MedicalOrganizationsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EVENT, event)
                    // Copied into an ArrayList so it can be stored as Serializable; onAttach casts
                    // it back to ArrayList.
                    putSerializable(MEDICAL_ORGANIZATIONS, medicalOrganizations.toTypedArray().let { arrayListOf(*it) })

                    putRequestKey(requestKey)
                }
            }
            show(childFragmentManager, dialogFragment, TAG)
        }

        /**
         * These getters read the result bundle with the same private keys used when it was built
         * on Ok.
         */
        fun getEvent(result: Bundle): Event? {
            return result.getSerializable(EVENT) as? Event
        }

        fun getMedicalOrganizationName(result: Bundle): String? {
            return result.getString(MEDICAL_ORGANIZATION_NAME)
        }

        fun getMedicalOrganization(result: Bundle): MedicalOrganization? {
            return result.getSerializable(MEDICAL_ORGANIZATION) as? MedicalOrganization
        }
    }
}
