/*
 * An edit screen for an online-doc channel's starting height, weight and blood pressure. The
 * channel comes in through the arguments and goes to the presenter during onAttach. Each text
 * change in the three fields is sent to the presenter as a string. The presenter calls the bind
 * methods to fill the fields and the show error methods to report pressure out of range. When a
 * save succeeds, the updated channel goes back to the caller as a fragment result under the key
 * that getOnlineDocChannel reads, and the screen pops itself.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.initial_parameters

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocInitialParametersBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.input.PressureInputFilter
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.input.WeightInputFilter

class InitialParametersFragment : BaseFragment(), InitialParametersView {

    companion object {
        const val TAG = "InitialParametersFragment"

        private const val ONLINE_DOC_CHANNEL = "online_doc_channel"

        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel
        ): InitialParametersFragment {
            return InitialParametersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ONLINE_DOC_CHANNEL, channel)
                    putRequestKey(requestKey)
                }
            }
        }

        /**
         * Callers use this on the result bundle. It reads the key that notifySaveSuccessful
         * writes, and returns null if that entry is missing or is not an OnlineDocChannel.
         */
        fun getOnlineDocChannel(result: Bundle): OnlineDocChannel? =
            result.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel
    }

    private val presenter = InitialParametersPresenter(ManagersLayer.onlineDocManager)

    private var binding: FragmentOnlineDocInitialParametersBinding? = null

    @DrawableRes
    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_initial_parameters)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.setOnlineDocChannel(
            arguments?.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnlineDocInitialParametersBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Each watcher passes the whole current text on every change. Because presenter.attach
            // runs after these watchers are added, text set through the bind methods also fires
            // them and reaches the presenter.
            editTextHeight.addTextChangedListener(
                SimpleTextWatcher { presenter.onHeightChanged(it.toString()) }
            )
            editTextWeight.apply {
                addTextChangedListener(
                    SimpleTextWatcher { presenter.onWeightChanged(it.toString()) }
                )
                // Assigning filters replaces any filters set in the layout instead of adding to
                // them.
                filters = arrayOf<InputFilter>(WeightInputFilter(3, 2))
            }
            editTextPressure.apply {
                addTextChangedListener(
                    SimpleTextWatcher { presenter.onPressureChanged(it.toString()) }
                )
                filters = arrayOf<InputFilter>(PressureInputFilter())
            }
        }
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.initial_parameters, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Forces the save action to be visible whenever the menu is prepared, whatever the menu
        // resource declares.
        menu.findItem(R.id.actionSave).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSave -> {
                presenter.onClickSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // The bind methods go through binding?., so any call that arrives after this point does
        // nothing instead of touching a destroyed view.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindHeight(height: Int?) {
        // A null height clears the field, because TextView treats null text as empty.
        binding?.editTextHeight?.setText(height?.toString())
    }

    override fun bindWeight(weight: String?) {
        binding?.editTextWeight?.setText(weight)
    }

    override fun bindPressure(pressure: String) {
        binding?.editTextPressure?.setText(pressure)
    }

    /**
     * Each of the four pressure errors maps to its own string resource and is shown through
     * showError.
     */
    override fun showTooSmallSystolicPressureError() {
        showError(getString(R.string.systolic_pressure_too_small))
    }

    override fun showTooLargeSystolicPressureError() {
        showError(getString(R.string.systolic_pressure_too_big))
    }

    override fun showTooSmallDiastolicPressureError() {
        showError(getString(R.string.diastolic_pressure_too_small))
    }

    override fun showTooLargeDiastolicPressureError() {
        showError(getString(R.string.diastolic_pressure_too_big))
    }

    override fun notifySaveSuccessful(channel: OnlineDocChannel) {
        // The channel goes under the key that getOnlineDocChannel reads. The back stack is popped
        // only after the result has been set.
        setFragmentResult(
            Bundle().apply {
                putSerializable(ONLINE_DOC_CHANNEL, channel)
            }
        )
        popBackStack()
    }
}
