/*
 * Dialog that lets the user tick complication kinds and returns the ticked ones as a fragment
 * result. show packs the request key and two serialized lists into the arguments, and onCreate
 * feeds those lists to the adapter. onViewCreated wires up the list and buttons; OK writes the
 * adapter's current selection under the same key that getSelectedComplicationKinds reads back.
 * Cancel dismisses without sending a result. The selection lives in the adapter, which belongs to
 * the fragment rather than the view, so it survives view recreation; when the fragment itself is
 * recreated, onCreate resets it from the arguments.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.comlication_kinds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentComplicationKindsBinding
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

/**
 * Диалог выбора видов осложнений
 */
class ComplicationKindsFragment : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentComplicationKindsBinding? = null
    /**
     * Created with the fragment, so ticks made by the user stay in it while the view is torn down
     * and rebuilt.
     */
    private val complicationKindsAdapter = ComplicationKindsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)

        // Читаем аргументы
        complicationKindsAdapter.setItems(arguments?.getSerializable(ALL_COMPLICATION_KINDS)
            as? ArrayList<ComplicationKind>)
        // A missing argument, or one of another type, yields null, which the adapter treats as an
        // empty selection.
        complicationKindsAdapter.setSelectedComplicationKinds(arguments?.getSerializable(SELECTED_COMPLICATION_KINDS)
            as? ArrayList<ComplicationKind>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return FragmentComplicationKindsBinding
            .inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Инициализируем views
        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            // The adapter already holds its items from onCreate, so the list is filled as soon as
            // it is attached.
            binding.recyclerView.adapter = complicationKindsAdapter

            // Кнопки
            binding.layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }
            binding.layoutButtons.btnOk.setOnClickListener {
                // The result bundle carries only the selected list, put as an ArrayList so that it
                // is Serializable and matches the cast in getSelectedComplicationKinds.
                setFragmentResult(this, Bundle().apply {
                    val complicationKinds = ArrayList<ComplicationKind>().apply {
                        addAll(complicationKindsAdapter.getSelectedComplicationKinds())
                    }
                    putSerializable(SELECTED_COMPLICATION_KINDS, complicationKinds)
                })
                // Dismissed only after the result is set, so the listener receives the selection
                // before the dialog goes away.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views; the click listeners set in onViewCreated go
        // with them.
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Тег фрагмента
         */
        const val TAG: String = "ComplicationKindsDialogFragment"

        /**
         * Ключ аргумента, содержащего все выбираемые виды осложнений
         */
        private const val ALL_COMPLICATION_KINDS: String = "all_complication_kinds"

        /**
         * Ключ аргумента и результата, содержащего выбранные виды осложнений
         */
        private const val SELECTED_COMPLICATION_KINDS: String = "selected_complication_kinds"

        /**
         * Показать диалог выбора видов осложнений
         * @param childFragmentManager Менеджер дочерних фрагментов
         * @param requestKey           Ключ для получения результата
         *
         * @param allComplicationKinds Все выбираемые виды осложнений
         * @param selectedComplicationKinds Выбранные виды осложнений
         */
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            allComplicationKinds: Collection<ComplicationKind>,
            selectedComplicationKinds: Collection<ComplicationKind>
        ) {
            // Each call builds a new dialog instance whose whole state comes from the arguments
            // bundle.
            val fragment = ComplicationKindsFragment()
            fragment.arguments = Bundle().apply {
                putRequestKey(requestKey)
                // Both collections are copied into ArrayList because putSerializable needs a
                // Serializable value and an arbitrary Collection need not be one.
                putSerializable(ALL_COMPLICATION_KINDS, ArrayList<ComplicationKind>().apply {
                    addAll(allComplicationKinds)
                })
                putSerializable(SELECTED_COMPLICATION_KINDS, ArrayList<ComplicationKind>().apply {
                    addAll(selectedComplicationKinds)
                })
            }
            // TAG identifies the dialog within the given fragment manager.
            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }

        /**
         * Получить выбранные виды осложнений
         * @param result Результат
         */
        fun getSelectedComplicationKinds(result: Bundle): ArrayList<ComplicationKind>? =
            result.getSerializable(SELECTED_COMPLICATION_KINDS)
                /**
                 * Returns null if the key is absent or holds another type; only the list type is
                 * checked, not the type of its elements.
                 */
                as? ArrayList<ComplicationKind>
    }
}
