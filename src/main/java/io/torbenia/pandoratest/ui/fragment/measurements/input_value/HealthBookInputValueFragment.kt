/*
 * Shows a dialog where the user enters one numeric measurement for a HealthBookType and returns it
 * to the caller as a fragment result. show packs the type, the optional value and the optional
 * bounds into arguments. onAttach hands them to the presenter, setting the type first.
 * onViewCreated wires the buttons and attaches the presenter, which calls back through the bind
 * methods to install the input watcher, prefill the text, build the range message and enable or
 * disable OK. OK leads to notifyValueChanged, which posts the result and closes the dialog;
 * callers read the number back with getValue.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_value

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookInputValueBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.getUnit
import io.torbenia.pandoratest.ui.fragment.measurements.DecimalTextWatcher
import io.torbenia.pandoratest.util.UIUtils

import java.text.DecimalFormat

class HealthBookInputValueFragment : BaseDialogFragment(), HealthBookInputValueView {
    private val presenter = HealthBookInputValuePresenter()

    private var binding: FragmentHealthBookInputValueBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The type must be set before setMin and setMax, because both fall back to the type's own
        // bounds when no explicit bound was passed.
        presenter.setType(arguments?.getSerializable(TYPE) as? HealthBookType)
        presenter.setValue(arguments?.run {
            // containsKey tells a missing entry apart from a stored 0f, so an absent value stays
            // null instead of reading as zero.
            if (containsKey(VALUE))
                getFloat(VALUE)
            else
                null
        })
        presenter.setMin(arguments?.run {
            if (containsKey(MIN))
                getFloat(MIN)
            else
                null
        })
        presenter.setMax(arguments?.run {
            if (containsKey(MAX))
                getFloat(MAX)
            else
                null
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        val binding = FragmentHealthBookInputValueBinding
            .inflate(inflater, container, false)
            .also {
                // Kept in a nullable field so the bind methods turn into no-ops once onDestroyView
                // clears it.
                this.binding = it
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.buttonOk.setOnClickListener { presenter.onClickOk() }
            it.buttonCancel.setOnClickListener { this.dismiss() }

            it.editText.apply {
                // Posted to the view's message queue so the keyboard request runs after the
                // current layout pass instead of during view creation.
                post { UIUtils.showKeyboardImplicit(context, this) }
            }
        }

        // Attached last, because attachView calls the bind methods right away and they need
        // binding to be set.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detached before binding is cleared so the presenter stops calling back into a view that
        // is being torn down.
        presenter.detachView()

        binding = null

        super.onDestroyView()
    }

    override fun bindBoundaries(max: Float, integerDigits: Int, fractionDigits: Int, format: DecimalFormat) {
        binding?.editText?.let { editText ->
            editText.addTextChangedListener(object : DecimalTextWatcher(editText, max, integerDigits, fractionDigits, format) {
                override fun notifyOnTextChanged() {
                    presenter.onValueChanged(editText.text?.toString())
                }
            })
        }
    }

    override fun bindValue(value: String) {
        binding?.editText?.apply {
            setText(value)
            // Posted so the cursor lands after the newly set text, e.g. after "12,5" the selection
            // goes to index 4.
            post { setSelection(text.length) }
        }
    }

    override fun bindMessage(type: HealthBookType, min: String, max: String) {
        // Entries are picked by type.ordinal, so health_book_input_message must list one entry per
        // HealthBookType in enum order.
        val message = StringBuilder(
            resources.getStringArray(R.array.health_book_input_message)[type.ordinal]
        ).apply {
            val unit = type.getUnit(requireContext())

            append(
                getString(
                    R.string.msg_input_value_interval,
                    min,
                    unit,
                    max,
                    unit
                )
            )
        }

        // The combined string is parsed as HTML, so markup in the string resources is rendered.
        binding?.textViewMessage?.text = Html.fromHtml(message.toString())
    }

    override fun bindSaveButton(enabled: Boolean) {
        binding?.buttonOk?.isEnabled = enabled
    }

    override fun notifyValueChanged(value: Float?) {
        val result = Bundle().apply {
            // A null value leaves VALUE out of the bundle, and getValue maps that absence back to
            // null.
            if (value != null)
                putFloat(VALUE, value)
        }

        setFragmentResult(result)

        dismiss()
    }

    companion object {
        const val TAG = "HealthBookInputValueFragment"

        private const val TYPE = "type"
        private const val VALUE = "value"
        private const val MIN = "min"
        private const val MAX = "max"

        @JvmStatic
        fun getValue(result: Bundle): Float? {
            return if (result.containsKey(VALUE))
                result.getFloat(VALUE)
            else
                null
        }

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, type: HealthBookType, value: Float?,
                 min: Float? = null, max: Float? = null
        ) {
            // Uses the same TAG that show passes below, so it targets a dialog opened earlier
            // through this method.
            BaseDialogFragment.dismiss(childFragmentManager, TAG)

            val fragment = HealthBookInputValueFragment()

            val arguments = Bundle().apply {
                putSerializable(TYPE, type)
                if (value != null)
                    putFloat(VALUE, value)

                if (min != null)
                    putFloat(MIN, min)
                if (max != null)
                    putFloat(MAX, max)

                putRequestKey(requestKey)
            }

            fragment.arguments = arguments
            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }
    }
}
