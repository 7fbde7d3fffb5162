/*
 * Lets the user edit a list of allergens and save only the changes. The starting list arrives in
 * the arguments. New picks return from SearchConceptFragment as a fragment result, and removals
 * come from the adapter's remove listener. Both are tracked in addedAllergens and
 * removedAllergens, so undoing one cancels the other. Save sends both lists and, on success, posts
 * a result and closes the screen.
 */
package io.torbenia.pandoratest.ui.fragment.account.concepts.allergens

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
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentAccountConceptsBinding
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.SearchConceptFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AllergensFragment : BaseFragment() {

    private var binding: FragmentAccountConceptsBinding? = null
    private val allergenAdapter = AllergensAdapter()

    private var disposable: Disposable? = null

    /**
     * The starting allergens read in onAttach. addedAllergens and removedAllergens hold the
     * pending differences from them, and those are what Save sends.
     */
    private val allergens = mutableListOf<Allergen>()
    private val removedAllergens = mutableListOf<Allergen>()
    private val addedAllergens = mutableListOf<Allergen>()


    init {
        // Set at construction so every holder created later finds the listener. The position is
        // ignored because removal goes by allergen.
        allergenAdapter.removeItemListener = { position, allergen -> onClickRemove(allergen) }
    }


    override fun getTitle(resources: Resources) = getString(R.string.ttl_edit_allergens)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Cleared first so that a repeated attach does not duplicate the starting list.
        allergens.clear()
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(ALLERGENS) as? ArrayList<Allergen>)?.let { allergens.addAll(it) }
        allergenAdapter.setItems(allergens)

        // This key must match the request key given to SearchConceptFragment in onClickAdd. The
        // listener is bound to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("SearchConceptFragment", this) { _, bundle ->
            onPickNewAllergen(SearchConceptFragment.getConceptValue(bundle))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentAccountConceptsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            textViewAdd.run {
                setText(R.string.btn_add_allergen)
                setOnClickListener { onClickAdd() }
            }

            with (recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = allergenAdapter
                addItemDecoration(ListDividerDecoration.getInternalWithPadding(context,
                    resources.getDimensionPixelSize(R.dimen.horizontal_item_padding)))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared so that only the items from edit_allergens show, whatever earlier callbacks
        // added.
        menu.clear()
        inflater.inflate(R.menu.edit_allergens, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSave -> {
                onClickSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onClickSave() {
        // Sends only the differences, so a save with no changes passes two empty lists.
        disposable = App.getInstance().profileManager.saveAllergens(removedAllergens, addedAllergens)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe( {
                hideProgress()
                // An empty bundle signals the requester that the save succeeded, just before the
                // screen closes.
                setFragmentResult(this, Bundle())
                popBackStack()
            }, { e ->
                showError(ErrorConsumer.getMessage(e, ""))
            } )
    }

    private fun onClickAdd() {
        replaceFragment(SearchConceptFragment.newAllergenInstance("SearchConceptFragment"), true)
    }

    /**
     * The order of checks matters. An allergen that was removed earlier and is picked again is
     * only taken out of removedAllergens, so Save neither removes nor adds it. Only a code found
     * in neither the starting list nor the pending additions becomes a new addition.
     */
    private fun onPickNewAllergen(value: ConceptValue?) {
        value?.let { cv ->
            val cCode = cv.code

            // restore, was removed earlier
            removedAllergens.firstOrNull { it.allergen?.code == cCode }?.apply {
                removedAllergens.remove(this)
                allergenAdapter.addItem(this, true)
                // This return leaves onPickNewAllergen itself, not just apply, so the checks below
                // are skipped.
                return
            }

            // nothing to do, is already added
            if (allergens.any { it.allergen?.code == cCode }) return

            // nothing to do, addition already pending
            if (addedAllergens.any { it.allergen?.code == cCode }) return

            // new addition
            Allergen(cv).also { na ->
                addedAllergens.add(na)
                allergenAdapter.addItem(na, true)
            }
        }
    }

    /**
     * Removing a pending addition just drops it from addedAllergens. For example, picking and then
     * removing "egg" leaves both lists as they were. Any other allergen is recorded for removal.
     */
    private fun onClickRemove(allergen: Allergen) {
        val allergenCode = allergen.allergen?.code
        addedAllergens.firstOrNull { it.allergen?.code == allergenCode }?.apply {
            addedAllergens.remove(this)
            allergenAdapter.remove(this)
            return
        }
        removedAllergens.add(allergen)
        allergenAdapter.remove(allergen)
    }

    override fun onDestroyView() {
        // Disposing stops a pending save from calling back into a destroyed view.
        disposable?.dispose()

        binding = null
        super.onDestroyView()
    }

    override fun getHomeAsUpIndicator() = R.drawable.ic_close


    companion object {
        private const val ALLERGENS = "allergens"
        const val TAG = "AllergensFragment"

        @JvmStatic
        fun newInstance(requestKey: String, allergens: List<Allergen>) = AllergensFragment().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList so it can be stored as Serializable.
                // onAttach reads it back under ALLERGENS.
                putSerializable(ALLERGENS, arrayListOf(*allergens.toTypedArray()))
                putRequestKey(requestKey)
            }
        }
    }
}
