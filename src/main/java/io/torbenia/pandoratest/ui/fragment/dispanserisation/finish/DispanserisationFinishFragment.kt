/*
 * Shows the result of a finished dispanserisation. It reads the DispanserisationState that
 * newInstance put into the fragment arguments, then fills in the result text, the main diagnosis
 * and one row per health book indicator once the view exists. The binding lives only between
 * onCreateView and onDestroyView, so every view access goes through binding?.run and is skipped
 * while it is null. Tapping the health book text opens the health book menu item.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.finish

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDispanserisationFinishBinding
import io.torbenia.pandoratest.databinding.LiDispanserisationEventBinding
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.getTitle

class DispanserisationFinishFragment : BaseFragment() {

    private var binding: FragmentDispanserisationFinishBinding? = null

    /**
     * Re-reads the arguments on each access. A missing argument, or a value that is not a
     * DispanserisationState, gives null, and then every shown field falls back to null or an empty
     * list.
     */
    private val state get() = arguments?.getSerializable(DISPANSERISATION_STATE) as? DispanserisationState

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.ttl_dispanserisation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView =
        FragmentDispanserisationFinishBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            textViewHealthBook.setOnClickListener { openMenu(MenuItem.HEALTH_BOOK) }

            // Read once into a local so the arguments are not deserialised again for each field
            // below.
            val state = this@DispanserisationFinishFragment.state

            textViewResult.text = state?.serviceResult?.text

            itemViewDiagnosis.setValue(state?.serviceResult?.mainDiagnosis?.title)

            // A null state or null indicators become an empty list, which hides the whole health
            // book section.
            bindHealthBookIndicators(
                healthBookIndicators = state?.healthBookIndicators.orEmpty(),
            )
        }
    }

    private fun bindHealthBookIndicators(healthBookIndicators: List<HealthBookType>) {
        binding?.run {
            // Clearing first keeps rows from piling up if this runs again on the same view.
            layoutHealthTypes.removeAllViews()

            healthBookIndicators.forEach { indicator ->
                val binding = buildHealthBookTypeView(parent = layoutHealthTypes, type = indicator)

                layoutHealthTypes.addView(binding.root)
            }

            // For example, an empty list gives GONE, and a list of two indicators gives VISIBLE
            // with two rows.
            layoutHealthBook.visibility =
                if (healthBookIndicators.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Inflated against the parent so its layout params apply, but not attached; the caller adds
     * the root itself.
     */
    private fun buildHealthBookTypeView(
        parent: ViewGroup,
        type: HealthBookType
    ): LiDispanserisationEventBinding =
        LiDispanserisationEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            textViewTitle.text = type.getTitle(context = parent.context)
        }

    override fun onDestroyView() {
        // Cleared before super so that nothing touches the destroyed views through binding
        // afterwards.
        binding = null

        super.onDestroyView()
    }

    companion object {

        private const val DISPANSERISATION_STATE = "dispanserisation_state"

        /**
         * The state goes into the arguments Bundle as a Serializable, so the fragment can rebuild
         * from it when it is recreated.
         */
        fun newInstance(state: DispanserisationState) =
            DispanserisationFinishFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(DISPANSERISATION_STATE, state)
                    }
            }
    }
}
