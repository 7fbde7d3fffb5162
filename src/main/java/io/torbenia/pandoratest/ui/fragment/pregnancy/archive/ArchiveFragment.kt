/*
 * Shows a list of archived pregnancy items and opens an item's detail screen when a row is tapped.
 * Items passed to newInstance fill the adapter in onCreate. Once the view exists, the presenter is
 * attached and drives the list, the empty text and the error layout through the ArchiveView
 * callbacks. The presenter lives as long as the fragment, but the binding exists only between
 * onCreateView and onDestroyView, so each view callback goes through binding?.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyArchiveBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.archive_item.ArchiveItemFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class ArchiveFragment : BaseFragment(), ArchiveView {

	companion object {

		/**
		 * The list is stored under the "archive_items" key, which onCreate reads back; an
		 * ArrayList is used so it can go through putSerializable.
		 */
		@JvmStatic
		fun newInstance(archiveItems: ArrayList<ArchiveItem>)
				= ArchiveFragment().apply {
			arguments = Bundle().apply {
				putSerializable("archive_items", archiveItems)
			}
		}
	}

	override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_preg_archive)

	private var binding: FragmentPregnancyArchiveBinding? = null

	/**
	 * Created with the fragment rather than the view, so its cached items outlive onDestroyView
	 * and a later attach rebinds them instead of loading again.
	 */
	private val presenter = ArchivePresenter(ManagersLayer.pregnancyManager)

	private val pregnanciesAdapter = PregnanciesAdapter().apply {
		onItemClickListener = this@ArchiveFragment::openItem
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing bundle, missing key or other type gives null, which is handed to setItems as
		// it is.
		pregnanciesAdapter.setItems(arguments?.getSerializable("archive_items") as? ArrayList<ArchiveItem>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentPregnancyArchiveBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.apply {
			recyclerView.apply {
				layoutManager = LinearLayoutManager(view.context)
				addItemDecoration(ListDividerDecoration.getDefault(view.context))
				adapter = pregnanciesAdapter
			}
			layoutError.apply {
				retryButton.setOnClickListener { presenter.onClickRetry() }
			}
		}

		// Attached last because onAttached can call bindArchiveItems and the show or hide methods
		// right away, and these need the recycler view already set up.
		presenter.attach(this)
	}

	override fun onDestroyView() {
		presenter.detach()
		binding = null
		super.onDestroyView()
	}

	/**
	 * The message and callback are not used; the error layout replaces both the list and the empty
	 * text, and its retry button asks the presenter to load again.
	 */
	override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
		binding?.apply {
			recyclerView.visibility = View.GONE
			textViewEmpty.visibility = View.GONE
			layoutError.root.visibility = View.VISIBLE
		}
	}

	override fun hideError() {
		binding?.layoutError?.root?.visibility = View.GONE
	}

	private fun openItem(item: ArchiveItem) {
		replaceFragment(ArchiveItemFragment.newInstance(item), true)
	}

	override fun bindArchiveItems(archiveItems: List<ArchiveItem>) {
		pregnanciesAdapter.setItems(archiveItems)
	}

	override fun showArchiveItems() {
		binding?.apply {
			recyclerView.visibility = View.VISIBLE
			textViewEmpty.visibility = View.GONE
		}
	}

	override fun hideArchiveItems() {
		binding?.apply {
			recyclerView.visibility = View.GONE
			textViewEmpty.visibility = View.VISIBLE
		}
	}
}
