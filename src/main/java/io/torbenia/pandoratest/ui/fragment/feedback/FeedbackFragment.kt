/*
 * Hosts a feedback form with a type spinner, a phone field and a message field, and passes every
 * edit to a FeedbackPresenter that holds the form state and decides when sending is allowed. The
 * presenter calls back through FeedbackView to fill fields, show or hide the phone field, report
 * errors and close the screen. The binding exists only between onCreateView and onDestroyView, so
 * the presenter is attached and detached with the view and refills the fields each time the view
 * is rebuilt.
 */
package io.torbenia.pandoratest.ui.fragment.feedback

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentFeedbackBinding
import io.torbenia.pandoratest.model.FeedbackType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.view.SimpleOnItemSelectedListener
import io.torbenia.pandoratest.util.UIUtils

class FeedbackFragment : BaseFragment(), FeedbackView {

	/**
	 * Created with the fragment, so the form values it keeps survive view recreation but not the
	 * fragment itself.
	 */
	private val presenter = FeedbackPresenter(App.getInstance().smoAppealManager)

	private var binding: FragmentFeedbackBinding? = null

	private var spinnerAdapter: FeedbackTypeAdapter? = null

	override fun getTitle(resources: Resources): CharSequence? = getString(R.string.ttl_feedback)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Built here because it needs a Context; its items are FeedbackType.values(), so a spinner
		// position matches an enum ordinal.
		spinnerAdapter = FeedbackTypeAdapter(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): NestedScrollView {
		return FragmentFeedbackBinding.inflate(inflater, container, false).also { binding = it }.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.let {
			it.spinnerType.adapter = spinnerAdapter
			// A Spinner reports its initial selection, so the type is normally set to the first
			// entry as soon as the layout is shown.
			it.spinnerType.onItemSelectedListener = SimpleOnItemSelectedListener { parent, v, position, id ->
				presenter.setType(spinnerAdapter?.getItem(position))
			}
			it.editTextPhone.addTextChangedListener(SimpleTextWatcher { s ->
				presenter.onPhoneChanged(s.toString())
			})
			it.editTextMessage.addTextChangedListener(SimpleTextWatcher { s ->
				presenter.onMessageChanged(s.toString())
			})
		}

		// Attached after the listeners are set, so the text it binds passes through the watchers;
		// the presenter ignores values equal to the ones it holds.
		presenter.attach(this)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Removes items added by other menus so that only the feedback actions show.
		menu.clear()

		inflater.inflate(R.menu.feedback, menu)
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// The send action is enabled only while the presenter's form checks pass, and this is
		// re-evaluated each time the menu is prepared.
		menu.findItem(R.id.actionSend).isEnabled = presenter.isValidForSend
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.actionSend) {
			UIUtils.hideKeyboardAndClearFocus(activity)
			presenter.onClickSend()
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onDestroyView() {
		// Detached before the binding is cleared; after this the bind and show methods find a null
		// binding and do nothing.
		presenter.detach()
		binding = null
		super.onDestroyView()
	}

	override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

	override fun bindType(type: FeedbackType?) {
		// Uses the ordinal as the position, relying on the adapter listing values() in declaration
		// order.
		binding?.spinnerType?.setSelection(type?.ordinal ?: -1)
	}

	override fun bindPhone(phone: String?) {
		binding?.editTextPhone?.setText(phone)
	}

	override fun bindMessage(message: String?) {
		binding?.editTextMessage?.setText(message)
	}

	override fun showPhone() {
		binding?.editTextPhone?.visibility = View.VISIBLE
	}

	override fun hidePhone() {
		binding?.editTextPhone?.visibility = View.GONE
	}

	override fun notifyFeedbackSent() {
		context?.let { showSnackbar(it.getString(R.string.msg_feedback_sent)) }

		popBackStack()
	}

	override fun showAllowedEntitledEmailRequiredError() {
		context?.let { showError(it.getString(R.string.msg_check_allowed_entitled_email_required)) }
	}

	override fun showCheckConfirmationAllowedError() {
		context?.let { InformationDialogFragment.show(childFragmentManager,
				"InformationDialogFragment",
				message = it.getString(R.string.error_check_confirmation_allowed)) }
	}

	override fun showAllowedEmailRequiredError() {
		context?.let { InformationDialogFragment.show(childFragmentManager,
				"InformationDialogFragment",
				message = it.getString(R.string.msg_check_allowed_email_required)) }
	}
}
