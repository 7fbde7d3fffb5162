/*
 * Shows one complication passed in its arguments and lets the user edit it. The edit menu item
 * opens the edit fragment under a fixed request key. The listener registered in onAttach on that
 * key receives the edited complication, stores it back into the arguments and redraws. It then
 * forwards the complication, together with the original arguments, as this fragment's own result.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complication

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.FragmentPregnancyViewComplicationBinding
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.edit_complication.EditComplicationFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class ViewComplicationFragment: BaseFragment() {

    private var binding: FragmentPregnancyViewComplicationBinding? = null
    /**
     * Read from the arguments in onCreate and replaced when an edit result arrives; while it is
     * null the screen is left unbound.
     */
    private var complication: Complication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        complication = arguments?.getSerializable(COMPLICATION) as? Complication
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This key must equal the requestKey passed in onOptionsItemSelected, or results from the
        // edit screen are not delivered here.
        parentFragmentManager.setFragmentResultListener("EditComplicationFragment", this) { _, result ->
            complication = EditComplicationFragment.getComplication(result)
            // Written back so that a recreated fragment reads the edited value in onCreate rather
            // than the one it was first given.
            arguments?.putSerializable(COMPLICATION, complication)

            // binding is null between onDestroyView and the next onCreateView, so a result
            // arriving then only updates the field and is drawn later in onViewCreated.
            bindComplication()

            setFragmentResult(
                target = this@ViewComplicationFragment,
                args = Bundle().apply {
                    // Copies every argument, including the request key and the extras given to
                    // newInstance, and then sets the complication, so the complication is present
                    // even when arguments is null.
                    this@ViewComplicationFragment.arguments?.let { putAll(it) }
                    putSerializable(COMPLICATION, complication)
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentPregnancyViewComplicationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindComplication()
    }

    private fun bindComplication() {
        complication?.let {  complication ->
            binding?.run {
                viewDate.setValue(complication.complicationDate?.getUserFormat())

                // Kind titles are joined with ". ", and a missing title counts as empty: titles
                // "A" and "B" give "A. B".
                viewKind.setValue(complication.kinds?.joinToString(separator = ". ") { it.title.orEmpty() })

                val comment = complication.complication?.comment
                viewComment.run {
                    setValue(comment)
                    // Hidden when the comment is null or empty.
                    isVisible = !comment.isNullOrEmpty()
                }
            }
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_complication)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears items already in the menu so that only the view_complication entries are shown.
        menu.clear()
        inflater.inflate(R.menu.view_complication, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionEdit) {
            // Inside run, complication and kinds resolve to the Complication's own members, so the
            // edit screen receives its inner complication data and its kind list. When the field
            // is null nothing opens, yet the item still counts as handled.
            complication?.run {
                replaceFragment(
                    EditComplicationFragment.newInstance(
                        requestKey = "EditComplicationFragment",
                        complicationData = complication,
                        complicationKinds = kinds
                    ),
                    true
                )
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "ViewComplicationFragment"

        private const val COMPLICATION = "complication"

        @JvmStatic
        fun newInstance(requestKey: String, complication: Complication, extras: Bundle) = ViewComplicationFragment().apply {
            arguments = Bundle().apply {
                putRequestKey(requestKey)
                putAll(extras)
                // Put last, so an entry under the same key in extras is overwritten.
                putSerializable(COMPLICATION, complication)
            }
        }

        /**
         * getSerializable(String) is deprecated on newer Android APIs, hence the suppression. It
         * reads the same key as the arguments and returns null when the key is missing or holds
         * something that is not a Complication.
         */
        @Suppress("DEPRECATION")
        fun getComplication(result: Bundle): Complication? {
            return result.getSerializable(COMPLICATION) as? Complication
        }
    }

}
