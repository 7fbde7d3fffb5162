/*
 * Lets the user edit a disease list handed in through arguments, collecting edits as two pending
 * lists instead of saving each one. Picks come back from SearchConceptFragment through a fragment
 * result listener, and removals come from the adapter's listener. onClickSave sends
 * removedDiseases and addedDiseases to the profile manager, then publishes an empty result and
 * pops the back stack.
 */
package io.torbenia.pandoratest.ui.fragment.account.concepts.diseases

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
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.SearchConceptFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

class DiseasesFragment : BaseFragment() {

    private var binding: FragmentAccountConceptsBinding? = null

    private var disposable: Disposable? = null

    private val diseasesAdapter = DiseasesAdapter().apply {
        removeItemListener = { _, disease -> onClickRemove(disease) }
    }

    /**
     * Snapshot of the diseases passed in, used to skip picks that duplicate an entry already
     * shown.
     */
    private val diseases = mutableListOf<Disease>()

    /**
     * Pending edits: a code does not sit in both lists, because a pick undoes a pending removal
     * and a removal undoes a pending addition.
     */
    private val removedDiseases = mutableListOf<Disease>()
    private val addedDiseases = mutableListOf<Disease>()

    override fun getTitle(resources: Resources): String {
        return getString(R.string.ttl_edit_diseases)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cleared before reloading from arguments so that a repeated attach does not stack copies
        // of the same entries.
        diseases.clear()
        (arguments?.getSerializable(DISEASES) as? ArrayList<Disease>)?.let(diseases::addAll)
        diseasesAdapter.setItems(diseases)
        // This key must equal the one given to newDiseaseInstance in onClickAdd, or picked
        // concepts never arrive here.
        parentFragmentManager.setFragmentResultListener("SearchConceptFragment", this) { _, result ->
            onPickNewDisease(SearchConceptFragment.getConceptValue(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentAccountConceptsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            textViewAdd.apply {
                setText(R.string.btn_add_diseases)
                setOnClickListener { onClickAdd() }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = diseasesAdapter
                addItemDecoration(ListDividerDecoration.getInternalWithPadding(
                        context, resources.getDimensionPixelSize(R.dimen.horizontal_item_padding)))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items that other menus added, so only this fragment's save action
        // shows.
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
        // Progress is shown on subscribe and hidden in doFinally, so it also disappears on error.
        // The result is observed on the main thread because both callbacks touch the UI. The
        // disposable is disposed in onDestroyView.
        disposable = App.getInstance().profileManager.saveDiseases(removedDiseases, addedDiseases)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({
                    hideProgress()
                    setFragmentResult(this, Bundle())
                    popBackStack()
                }, {
                    // An empty string is passed as the fallback message.
                    showError(ErrorConsumer.getMessage(it, ""))
                })
    }

    private fun onClickAdd() {
        replaceFragment(SearchConceptFragment.newDiseaseInstance("SearchConceptFragment"), true)
    }

    private fun onPickNewDisease(conceptValue: ConceptValue?) {
        conceptValue ?: return
        val code = conceptValue.code

        // A disease removed earlier in this session is restored instead of being added anew
        val removedItem = removedDiseases.firstOrNull { it.disease?.code == code }
        if (removedItem != null) {
            removedDiseases.remove(removedItem)
            diseasesAdapter.addItem(removedItem, true)
            return
        }

        // A code that was shown from the start, or that is already pending addition, is ignored.
        // For example, picking A twice gives one row and one entry in addedDiseases.
        var found = false
        for (disease in diseases) {
            if (disease.disease?.code == code) {
                found = true
                break
            }
        }
        if (found) {
            return
        }
        for (disease in addedDiseases) {
            if (disease.disease?.code == code) {
                found = true
                break
            }
        }
        if (found) {
            return
        }

        val newDisease = Disease(conceptValue)
        addedDiseases.add(newDisease)
        diseasesAdapter.addItem(newDisease, true)
    }

    /**
     * Example: starting with [A], removing A queues it in removedDiseases. Adding a new B and then
     * removing it just drops B from addedDiseases, so save sends only A as removed.
     */
    private fun onClickRemove(item: Disease) {
        val code = item.disease?.code

        val addedItem = addedDiseases.firstOrNull { it.disease?.code == code }
        if (addedItem != null) {
            addedDiseases.remove(addedItem)
            diseasesAdapter.remove(addedItem)
            return
        }

        removedDiseases.add(item)
        diseasesAdapter.remove(item)
    }

    override fun onDestroyView() {
        // Disposing stops a pending save from calling back after the view is gone. The adapter is
        // a field, so it outlives the view and is attached again in onViewCreated.
        disposable?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    companion object {

        const val TAG = "DiseasesFragment"

        private const val DISEASES = "diseases"

        @JvmStatic
        fun newInstance(requestKey: String, diseases: List<Disease>) = DiseasesFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DISEASES, ArrayList(diseases))
                putRequestKey(this, requestKey)
            }
        }
    }
}
