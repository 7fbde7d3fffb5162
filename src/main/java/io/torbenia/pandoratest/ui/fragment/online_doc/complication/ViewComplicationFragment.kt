/*
 * Shows one complication read-only (its date, kinds and comment) and opens the edit screen from
 * the toolbar menu. The channel and complication arrive in the arguments. Editing replaces this
 * fragment with EditComplicationFragment under the request key "EditComplicationFragment". The
 * listener registered in onAttach takes the edited complication back, stores it in the arguments,
 * redraws and forwards a result of its own. bindComplication runs both from onViewCreated and from
 * that listener, and does nothing while either the complication or the binding is null.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.complication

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

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.FragmentPregnancyViewComplicationBinding
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.online_doc.edit_complication.EditComplicationFragment

/**
 * Фрагмент просмотра осложнения
 */
class ViewComplicationFragment : BaseFragment() {

    /**
     * View binding
     */
    private var binding: FragmentPregnancyViewComplicationBinding? = null

    /**
     * Канал консультации
     */
    private var channel: OnlineDocChannel? = null

    /**
     * Осложнение
     */
    private var complication: Complication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Читаем аргументы
        channel = arguments?.getSerializable(CHANNEL)
            // Both values are null if missing or of another type: a null channel disables editing,
            // and a null complication leaves the fields unfilled.
            as? OnlineDocChannel
        complication = arguments?.getSerializable(COMPLICATION)
            as? Complication
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Слушаем результат фрагмента редактирования осложнения
        parentFragmentManager.setFragmentResultListener(
            "EditComplicationFragment",
            this
        ) { _, result ->
            complication = EditComplicationFragment.getComplication(result)
            // Writing back into the arguments means a recreated fragment's onCreate reads the
            // edited complication instead of the one first passed in.
            arguments?.putSerializable(COMPLICATION, complication)

            // Needed because onViewCreated has already bound the old value: the listener is tied
            // to this fragment's lifecycle and fires only once the fragment is started again.
            bindComplication()

            // Возвращаем фрагменту результат
            setFragmentResult(this, Bundle().apply {
                // Copies every argument, including the request key and the extras from
                // newInstance, so the receiver gets them back alongside the updated complication.
                arguments?.let { putAll(it) }
                // Set explicitly so the complication is present even when arguments is null.
                putSerializable(COMPLICATION, complication)
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        return FragmentPregnancyViewComplicationBinding
            .inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the fields from whatever complication the fragment holds at this point.
        bindComplication()
    }

    /**
     * Установка данных осложнения
     */
    private fun bindComplication() {
        complication?.let { doc ->
            binding?.let { binding ->
                binding.viewDate.setValue(doc.date?.getUserFormat())

                // Titles are joined with ". ", so kinds titled "A" and "B" give "A. B"; a null
                // title becomes an empty segment, and null kinds give a null value.
                val kindsTitle = doc.kinds?.joinToString(". ") { kind -> kind.title.orEmpty() }
                binding.viewKind.setValue(kindsTitle)

                val comment = doc.comment
                binding.viewComment.setValue(comment)
                // The comment row is hidden when the text is null or empty, although its value is
                // set in either case.
                binding.viewComment.visibility = if (comment?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_complication)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes any items already in the menu, so only this screen's actions remain
        // after inflation.
        menu.clear()
        inflater.inflate(R.menu.view_complication, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionEdit) {
            editComplication()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Редактирование осложнения
     */
    private fun editComplication() {
        // Without a channel the edit action does nothing; complication may be null and is passed
        // on as is.
        channel?.let { channel ->
            val fragment = EditComplicationFragment.newInstance(
                "EditComplicationFragment",
                channel,
                complication
            )
            replaceFragment(fragment, true)
        }
    }

    companion object {

        /**
         * Тег фрагмента
         */
        const val TAG: String = "ViewComplicationFragment"

        /**
         * Ключ аргумента с каналом консультации
         */
        private const val CHANNEL: String = "channel"

        /**
         * Ключ аргумента с осложнением
         */
        private const val COMPLICATION: String = "complication"

        /**
         * Создать фрагмент просмотра осложнения
         * @param requestKey Ключ запроса для получения результата
         * @param channel    Канал консультации
         * @param complication   Осложнение
         * @param extras     Доп. аргументы
         */
        @JvmStatic
        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel,
            complication: Complication,
            extras: Bundle
        ): ViewComplicationFragment {
            // The fragment's whole state comes from the arguments, which onCreate reads back.
            return ViewComplicationFragment().apply {
                arguments = Bundle().apply {
                    putRequestKey(this, requestKey)
                    // Extras go in after the request key but before the channel and complication,
                    // so an extra with a clashing key can replace the request key's entry but
                    // never those two values.
                    putAll(extras)
                    putSerializable(CHANNEL, channel)
                    putSerializable(COMPLICATION, complication)
                }
            }
        }

        /**
         * Получить осложнение
         * @param result Результат
         */
        fun getComplication(result: Bundle): Complication? {
            // Returns null if the key is absent or holds another type.
            return result.getSerializable(COMPLICATION)
                as? Complication
        }
    }
}
