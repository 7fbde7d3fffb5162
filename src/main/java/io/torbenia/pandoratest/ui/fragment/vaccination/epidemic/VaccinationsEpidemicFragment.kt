/*
 * Shows the epidemic vaccinations screen, backed by VaccinationEpidemicPresenter and
 * VaccinationsEpidemicAdapter. The presenter is attached in onViewCreated and detached in
 * onDestroyView. It decides which of the content, empty, progress or error layouts bindContent
 * shows. Adding or opening an entry starts a child screen with request code 1168 or 1169. Its
 * result is applied to the adapter in onActivityResult, and the adapter's items are then handed
 * back to the presenter so both lists agree.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.epidemic

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.databinding.FragmentVaccinationsEpidemicBinding
import io.torbenia.pandoratest.model.vaccination.Vaccination
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.vaccination.VaccinationInfoFragment
import io.torbenia.pandoratest.ui.fragment.vaccination.confirmation.VaccinationConfirmationFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class VaccinationsEpidemicFragment : BaseFragment(), VaccinationEpidemicView {

    companion object {

        private const val EDITABLE = "editable"

        @JvmStatic
        fun newInstance(editable: Boolean): VaccinationsEpidemicFragment =
            VaccinationsEpidemicFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EDITABLE, editable)
                }
            }

    }

    /**
     * Non-null only between onCreateView and onDestroyView, so view updates outside that span do
     * nothing.
     */
    private var binding: FragmentVaccinationsEpidemicBinding? = null
    /**
     * Created with the fragment and kept across view recreation. onViewCreated sets it on each new
     * RecyclerView.
     */
    private val vaccinationsAdapter = VaccinationsEpidemicAdapter().apply {
        itemClickListener = {
            presenter.onClickVaccination(it)
        }
    }

    /**
     * Lives as long as the fragment, so its cached list outlasts the view.
     */
    private val presenter = VaccinationEpidemicPresenter(getVaccinationManager())

    private fun isEditable(): Boolean {
        // Missing arguments count as not editable.
        return arguments?.getBoolean(EDITABLE) ?: false
    }

    override fun getTitle(resources: Resources): CharSequence {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return FragmentVaccinationsEpidemicBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            buttonAddVaccination.apply {
                // Only an initial state: bindContent sets this again on every state change.
                visibility = if (isEditable()) View.VISIBLE else View.GONE
                setOnClickListener { presenter.onClickAddVaccination() }
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(ListDividerDecoration.getDefault(it.context))
            it.adapter = vaccinationsAdapter
        }

        // Attached last, after the listeners and adapter are in place, because onAttached at once
        // either binds the list or starts a load.
        presenter.attach(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK leave the list untouched. Results without a "vaccination"
        // extra, or with an unknown action, change nothing in the adapter.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result from the screen opened by addVaccination: the item is added, or updated
                // if its confirmation id is already listed.
                1168 -> {
                    if (data?.hasExtra("vaccination") == true) {
                        vaccinationsAdapter?.run {
                            val vaccination = data.getSerializableExtra(
                                "vaccination"
                            ) as Vaccination
                            addOrUpdateItem(vaccination)
                        }
                    }
                }
                // Result from the screen opened by openVaccination: the "action" extra selects an
                // update or a delete.
                1169 -> {
                    if (data?.hasExtra("vaccination") == true) {
                        vaccinationsAdapter?.apply {
                            when (data.getStringExtra("action")) {
                                "update_item" -> {
                                    val vaccination = data.getSerializableExtra(
                                        "vaccination"
                                    ) as Vaccination
                                    addOrUpdateItem(vaccination)
                                }
                                "delete_item" -> {
                                    val vaccination = data.getSerializableExtra(
                                        "vaccination"
                                    ) as Vaccination
                                    deleteItem(vaccination)
                                }
                            }
                        }
                    }
                }
            }
            // The presenter rebinds its own list when the view comes back, so it takes the changed rows.
            presenter.setEpidemicVaccinations(vaccinationsAdapter.items)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun bindVaccinations(vaccinations: List<Vaccination>) {
        // Passes a new ArrayList copy rather than the presenter's list object itself.
        vaccinationsAdapter.setItems(ArrayList(vaccinations))
    }

    override fun showVaccinations() {
        bindContent(content = true)
    }

    override fun showEmpty() {
        bindContent(empty = true)
    }

    override fun showProgress() {
        bindContent(progress = true)
    }

    override fun showError(error: CharSequence?) {
        bindContent(error = true)
    }

    /**
     * Each caller sets one flag, and every other layout is hidden. For example, showEmpty makes
     * layoutEmpty visible and hides the error, progress and list views. On an editable screen it
     * also shows the add button and bottom shadow.
     */
    private fun bindContent(
        content: Boolean = false,
        empty: Boolean = false,
        progress: Boolean = false,
        error: Boolean = false
    ) {
        binding?.run {
            layoutError.root.visibility = when (error) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            layoutProgress.visibility = when (progress) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            layoutEmpty.visibility = when (empty) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            recyclerView.visibility = when (content) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The shadow and add button appear only on editable screens when the list or empty
            // state is shown, never during progress or error.
            viewBottomShadow.visibility = when (isEditable() && (content || empty)) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            buttonAddVaccination.visibility = when (isEditable() && (content || empty)) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun showApiError(apiError: String?) {
        // bindContent uses only the flag, so the error text is not displayed.
        showError(apiError)
    }

    override fun addVaccination() {
        // The target is the parent fragment when there is one, or else this fragment. Request code
        // 1168 matches the add branch in onActivityResult.
        replaceFragment(
            VaccinationConfirmationFragment.newInstanceForAddEpidemic(
                parentFragment ?: this,
                1168
            ), true
        )
    }

    override fun openVaccination(vaccination: Vaccination) {
        // Request code 1169 matches the update/delete branch in onActivityResult. The editable
        // flag is passed on to the info screen.
        replaceFragment(
            VaccinationInfoFragment.newInstanceForEpidemic(
                parentFragment ?: this,
                1169,
                vaccination,
                isEditable()
            ), true
        )
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared. The presenter keeps its list
        // for the next attach, which only rebinds it.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun setTitle(title: CharSequence) {
        /*NO-OP*/
    }

}
