/*
 * Shows and edits one target value for a health book type, then hands the saved target back to the
 * screen that opened it. newInstance puts the type, the optional target and a request key into the
 * arguments. onAttach copies the type and target into the presenter and listens for results from
 * the child input dialog. Each value that comes back goes to the presenter, which formats it into
 * the view. The save menu action asks the presenter to persist the target, and on success the
 * fragment publishes a result bundle and pops itself.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_value

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookTargetValueBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.measurements.input_value.HealthBookInputValueFragment

class HealthBookTargetValueFragment : BaseFragment(), HealthBookTargetValueView {
    companion object {
        const val TAG = "HealthBookTargetValueFragment"

        private const val TYPE = "type"
        private const val TARGET = "target"

        /**
         * The target may be null, for example when no target exists yet; it is still stored under
         * TARGET, so onAttach and getTarget read null for it.
         */
        fun newInstance(requestKey: String, type: HealthBookType, target: HealthBookTarget?): HealthBookTargetValueFragment {
            val fragment = HealthBookTargetValueFragment()

            val arguments = Bundle()
            arguments.putSerializable(TYPE, type)
            arguments.putSerializable(TARGET, target)
            arguments.putRequestKey(requestKey)

            fragment.arguments = arguments
            return fragment
        }

        /**
         * Reads the bundle built by notifySaveSuccessful under the same TARGET key, and returns
         * null if the key is missing or holds another type.
         */
        fun getTarget(result: Bundle) = result.getSerializable(TARGET) as? HealthBookTarget
    }

    private var binding: FragmentHealthBookTargetValueBinding? = null
    /**
     * The presenter is created with the fragment instance, not the view, so its type, target and
     * edited value outlive onDestroyView and are rebound when the view is recreated.
     */
    private val presenter = HealthBookTargetValuePresenter(App.getInstance().healthBookManager)

    // region //////////////////////////////////////////////////// BaseFragment
    override fun getHomeAsUpIndicator() = R.drawable.ic_close

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_target_value)
    // endregion

    // region //////////////////////////////////////////////////// Fragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setTarget also resets the presenter's value from the target, so each attach discards any
        // value edited before it.
        presenter.setType(arguments?.getSerializable(TYPE) as? HealthBookType)
        presenter.setTarget(arguments?.getSerializable(TARGET) as? HealthBookTarget)
        // The key must match the tag passed to HealthBookInputValueFragment.show in editValue, or
        // edited values never arrive; with this fragment as lifecycle owner, results are delivered
        // only while it is started.
        childFragmentManager.setFragmentResultListener("HealthBookInputValueFragment", this) { _, result ->
            presenter.onValueChanged(HealthBookInputValueFragment.getValue(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentHealthBookTargetValueBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it cannot be null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemValue?.setOnClickListener { presenter.onClickValue() }
        // Attach comes last because onAttached immediately calls bindTarget, which writes into the
        // binding created in onCreateView.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before the binding is cleared stops presenter callbacks from reaching a view
        // whose binding is gone.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves the save action as the only item in this menu, whatever was added
        // earlier.
        menu.clear()
        inflater.inflate(R.menu.edit_health_target_value, menu)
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
    // endregion

    // region //////////////////////////////////////////////////// HealthBookTargetValueView
    override fun bindTarget(value: String) {
        binding?.itemValue?.setValue(value)
    }

    override fun editValue(type: HealthBookType, value: Float?, min: Float?, max: Float?) {
        // Opens the input dialog as a child fragment; the value it returns comes back through the
        // listener registered in onAttach.
        HealthBookInputValueFragment.show(childFragmentManager, "HealthBookInputValueFragment", type, value, min, max)
    }

    override fun notifySaveFailed() {
        showError(getString(R.string.error_save_target_value))
    }

    override fun notifySaveSuccessful(target: HealthBookTarget) {
        // Stored under TARGET so the caller can read it back with getTarget.
        val result = Bundle()
        result.putSerializable(TARGET, target)
        setFragmentResult(result)

        // The result is set before popping so the caller can receive it once this screen is gone.
        popBackStack()
    }
    // endregion
}
