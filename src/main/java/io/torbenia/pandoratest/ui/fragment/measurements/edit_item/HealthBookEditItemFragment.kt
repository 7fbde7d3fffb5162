/*
 * Drives a form for adding or editing one health-book entry, as a passive view for
 * HealthBookEditItemPresenter. Every click, note edit and child-dialog result is forwarded to the
 * presenter, which calls back through the bind*, open*, show* and notify* methods. newInstance
 * stores either a type or an existing item in the arguments, and onAttach hands these to the
 * presenter before the view exists. onViewCreated wires the widgets and then attaches the
 * presenter, and onDestroyView detaches it. A successful save posts a result bundle holding the
 * saved item and pops the screen.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.edit_item

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookEditItemBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookPressure
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment
import io.torbenia.pandoratest.ui.fragment.measurements.getTitle
import io.torbenia.pandoratest.ui.fragment.measurements.input_pressure.HealthBookInputPressureFragment
import io.torbenia.pandoratest.ui.fragment.measurements.input_value.HealthBookInputValueFragment
import io.torbenia.pandoratest.ui.fragment.measurements.modifier.ModifierFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils
import java.util.Date

class HealthBookEditItemFragment : BaseFragment(), HealthBookEditItemView {
    private var binding: FragmentHealthBookEditItemBinding? = null
    /**
     * A presenter is created for each fragment instance, not each view, so its state outlives view
     * recreation; only attach and detach follow the view lifecycle.
     */
    private val presenter = HealthBookEditItemPresenter(App.getInstance().healthBookManager)

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_add_value)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The type and item from the arguments reach the presenter before any listener fires and
        // before attach in onViewCreated, so its first binds can already use them.
        initData()
        // Each key here must equal the request key the matching open* method passes to its child's
        // show call; otherwise that child's result is never routed to the presenter. The two
        // pressure keys share one dialog class and are kept apart only by their suffix.
        childFragmentManager.setFragmentResultListener(
            "HealthBookInputPressureFragment_systolic",
            this
        ) { _, result -> presenter.onSystolicChanged(HealthBookInputPressureFragment.getSystolic(result)) }
        childFragmentManager.setFragmentResultListener(
            "HealthBookInputPressureFragment_diastolic",
            this
        ) { _, result -> presenter.onDiastolicChanged(HealthBookInputPressureFragment.getDiastolic(result)) }
        childFragmentManager.setFragmentResultListener(
            "HealthBookInputValueFragment",
            this
        ) { _, result -> presenter.onValueChanged(HealthBookInputValueFragment.getValue(result)) }
        childFragmentManager.setFragmentResultListener(
            "DateDialogFragment",
            this
        ) { _, result -> presenter.onSelectDate(DateDialogFragment.getSelectedDate(result)) }
        childFragmentManager.setFragmentResultListener(
            "TimeDialogFragment",
            this
        ) { _, result -> presenter.onSelectTime(TimeDialogFragment.getSelectedTime(result)) }
        childFragmentManager.setFragmentResultListener(
            "ModifierFragment",
            this
        ) { _, result -> presenter.onModifierChanged(ModifierFragment.getModifier(result)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        binding =
            FragmentHealthBookEditItemBinding.inflate(inflater, container, false)
        // The binding was set on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            try {
                it.root.apply {
                    // Making the scroll root focusable lets a tap on empty space pull focus away
                    // from the note field.
                    descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                    isFocusable = true
                    isFocusableInTouchMode = true
                    setOnTouchListener { v, event ->
                        v.requestFocusFromTouch()
                        // Returning false leaves the touch unconsumed, so scrolling and child
                        // clicks still work.
                        false
                    }
                }
                // The whole view tree is walked so that touches outside text fields also hide the
                // keyboard.
                setupUI(it.root)
            } catch (e: Exception) {
            }
            // Clicks carry no data; the presenter decides what to open and calls back into the
            // matching open* method with the current values.
            it.itemDate.setOnClickListener { presenter.onClickDate() }
            it.itemTime.setOnClickListener { presenter.onClickTime() }
            it.itemValue.setOnClickListener { presenter.onClickValue() }
            it.itemSystolic.setOnClickListener { presenter.onClickSystolic() }
            it.itemDiastolic.setOnClickListener { presenter.onClickDiastolic() }
            it.itemHand.setOnClickListener { presenter.onClickModifier() }
            it.editNote.apply {
                // Together with the unlimited line count, this lets the note wrap onto many lines
                // while the IME still shows a Done action.
                setHorizontallyScrolling(false)
                setMaxLines(Int.MAX_VALUE)
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener { v, actionID, event ->
                    if (actionID == EditorInfo.IME_ACTION_DONE) {
                        UIUtils.hideKeyboardAndClearFocus(activity)
                    }
                    false
                }
                // Each text change is sent to the presenter, so the note is already current when
                // save is pressed.
                addTextChangedListener(SimpleTextWatcher { text -> presenter.onNoteChanged(text?.toString()) })
            }
        }
        // Attaching happens last, so callbacks from the presenter find a non-null binding with all
        // listeners in place.
        presenter.attach(this)
    }

    private fun initData() {
        // The safe casts yield null when a key is absent: a new-entry instance supplies only TYPE
        // and an edit instance only ITEM, so one of these two calls always receives null.
        presenter.setType(arguments?.getSerializable(TYPE) as? HealthBookType)
        presenter.setItem(arguments?.getSerializable(ITEM) as? HealthBookItem)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_health_value, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Save is enabled only if presenter.isValid() returns true at the moment the menu is
        // prepared.
        menu.findItem(R.id.actionSave)?.let { menuItem -> menuItem.isEnabled = presenter.isValid() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionSave) {
            presenter.onClickSave()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun hideKeyboard() {
        UIUtils.hideKeyboard(context, binding?.editNote)
    }

    // Touching anything other than an input field hides the keyboard
    private fun setupUI(view: View) {
        // EditText views are skipped so that tapping them still focuses them and brings up the
        // keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                UIUtils.hideKeyboardAndClearFocus(activity)
                // Returning false lets the view's own click handling run after the keyboard is
                // hidden.
                false
            }
        }
        // The recursion reaches every descendant, including nested groups.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching before the binding is cleared stops the presenter from binding into a view
        // that is going away.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindValueVisibility(visible: Boolean) {
        binding?.itemValue?.isVisible = visible
    }

    override fun bindPressureVisibility(visible: Boolean) {
        binding?.also {
            it.itemSystolic.isVisible = visible
            it.itemDiastolic.isVisible = visible
        }
    }

    override fun bindModifierVisibility(visible: Boolean) {
        binding?.itemHand?.isVisible = visible
    }

    override fun bindValue(value: String?) {
        binding?.itemValue?.setValue(value)
    }

    override fun bindSystolic(systolic: String?) {
        binding?.itemSystolic?.setValue(systolic)
    }

    override fun bindDiastolic(diastolic: String?) {
        binding?.itemDiastolic?.setValue(diastolic)
    }

    override fun bindModifier(modifier: Modifier?) {
        // The modifier is shown by its localized title; a null modifier clears the row's value.
        binding?.itemHand?.setValue(modifier?.getTitle(requireContext()))
    }

    override fun bindNote(note: String?) {
        binding?.also {
            it.editNote.setText(note)
            // The caret placement is posted so that it runs after setText. The minOf keeps it
            // within the field's text: for the note "abc" the caret goes to index 3, and a null
            // note puts it at 0.
            it.editNote.post { it.editNote.setSelection(minOf(note?.length ?: 0, it.editNote.text.length)) }
        }
    }

    override fun bindTime(time: String?) {
        binding?.itemTime?.setValue(time)
    }

    override fun bindDate(date: String?) {
        binding?.itemDate?.setValue(date)
    }

    override fun openDate(date: Date?) {
        hideKeyboard()
        // The key passed here is the one onAttach listens on, which is how the chosen date reaches
        // presenter.onSelectDate.
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.ttl_select_date),
            null,
            date,
            Date(),
            null,
            Bundle()
        )
    }

    override fun openTime(time: Date?) {
        hideKeyboard()
        // Its result arrives under "TimeDialogFragment" and goes to presenter.onSelectTime.
        TimeDialogFragment.show(childFragmentManager, "TimeDialogFragment", time, Bundle.EMPTY)
    }

    override fun openValue(type: HealthBookType, value: Float?, min: Float, max: Float) {
        hideKeyboard()
        // The min and max supplied by the presenter are handed on to the input dialog together
        // with the type.
        HealthBookInputValueFragment.show(childFragmentManager, "HealthBookInputValueFragment", type, value, min, max)
    }

    override fun openSystolic(systolic: Int?, diastolic: Int?) {
        hideKeyboard()
        // Both pressure values are passed so the dialog can show the other one; the request key
        // decides whether the result goes to onSystolicChanged or onDiastolicChanged.
        HealthBookInputPressureFragment.show(
            childFragmentManager,
            "HealthBookInputPressureFragment_systolic",
            HealthBookPressure.SYSTOLIC,
            systolic,
            diastolic
        )
    }

    override fun openDiastolic(systolic: Int?, diastolic: Int?) {
        hideKeyboard()
        // Uses the same dialog class as openSystolic, told apart only by the DIASTOLIC mode and
        // the "_diastolic" request key.
        HealthBookInputPressureFragment.show(
            childFragmentManager,
            "HealthBookInputPressureFragment_diastolic",
            HealthBookPressure.DIASTOLIC,
            systolic,
            diastolic
        )
    }

    override fun openModifier(modifier: Modifier?) {
        hideKeyboard()
        ModifierFragment.show(childFragmentManager, "ModifierFragment", modifier)
    }

    override fun showPressureError() {
        showError(getString(R.string.pressure_wrong))
    }

    override fun notifySaveFailed() {
        showError(getString(R.string.error_save_actual_item))
    }

    override fun notifySaveSuccessful(item: HealthBookItem) {
        // All the original arguments, including the request key and any extras, are copied before
        // ITEM is overwritten with the saved item, so the caller gets its extras back and reads
        // the item with getActualItem.
        setFragmentResult(Bundle().also { bundle ->
            arguments?.also { bundle.putAll(it) }
            bundle.putSerializable(ITEM, item)
        })
        popBackStack()
    }

    companion object {
        const val TAG = "HealthBookEditItemFragment"
        /**
         * These keys serve both the fragment arguments and the result bundle.
         */
        private const val TYPE = "type"
        private const val ITEM = "item"

        /**
         * Builds an instance for a new entry: only the type is stored, so the presenter's item
         * starts as null.
         */
        fun newInstance(
            requestKey: String,
            type: HealthBookType?
        ): HealthBookEditItemFragment {
            return HealthBookEditItemFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(TYPE, type)
                    it.putRequestKey(requestKey)
                }
            }
        }

        /**
         * Builds an instance for editing: the extras are copied first, so the ITEM and request-key
         * entries written afterward replace any extras under the same keys.
         */
        fun newInstance(
            requestKey: String,
            item: HealthBookItem?,
            extras: Bundle
        ): HealthBookEditItemFragment {
            return HealthBookEditItemFragment().apply {
                arguments = Bundle().also {
                    it.putAll(extras)
                    it.putSerializable(ITEM, item)
                    it.putRequestKey(requestKey)
                }
            }
        }

        /**
         * Returns null when the bundle has no ITEM entry or the value there is not a
         * HealthBookItem.
         */
        fun getActualItem(result: Bundle): HealthBookItem? {
            return result.getSerializable(ITEM) as? HealthBookItem
        }
    }
}
