/*
 * Shows a vertically centered title and value pair inflated from a layout, with the title and the
 * value hint read once from XML. The value is exposed both as a property and, for Java-style
 * callers, as setValueFun; showValue and hideValue only toggle the value's visibility and keep its
 * text.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutItemViewHorizontalBinding

class HorizontalItemView : RelativeLayout {

    private lateinit var binding: LayoutItemViewHorizontalBinding

    var value: CharSequence?
        get() = binding.textValue.text
        set(value) {
            binding.textValue.text = value
        }

    /**
     * JvmName avoids a JVM signature clash with the property's generated setValue setter.
     */
    @JvmName("setValueFun") fun setValue(value: CharSequence?) { this.value = value }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.layout_item_view_horizontal, this)
        binding = LayoutItemViewHorizontalBinding.bind(this)
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalItemView, 0, 0)
            try {
                setTitle(a.getString(R.styleable.HorizontalItemView_title))
                setHint(a.getString(R.styleable.HorizontalItemView_hint))
            } finally {
                a.recycle()
            }
        }
    }

    private fun setHint(valueHint: CharSequence?) {
        binding.textValue.hint = valueHint
    }

    fun showValue() {
        binding.textValue.visibility = View.VISIBLE
    }

    fun hideValue() {
        binding.textValue.visibility = View.GONE
    }

    /**
     * Fills textSubtitle from the XML title attribute and hides it (GONE) when the text is null or
     * empty, so no blank line takes up space.
     */
    private fun setTitle(subtitle: CharSequence?) {
        val textSubtitle = binding.textSubtitle
        textSubtitle.text = subtitle
        textSubtitle.visibility = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE
    }
}
