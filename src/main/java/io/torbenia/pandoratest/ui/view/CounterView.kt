/*
 * Shows an optional left icon, a title, a count badge and an optional right icon in a horizontal
 * row inflated from a layout. XML attributes feed the private setters once at construction; icon
 * tints are kept in fields so that an icon set afterwards gets the same color filter. From code,
 * callers can change the count, its tint and the title, and swap the count for the right icon.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutTextCounterBinding

class CounterView : LinearLayout {

    private var leftIconTint = 0
    private var rightIconTint = 0
    private lateinit var binding: LayoutTextCounterBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_text_counter, this)
        binding = LayoutTextCounterBinding.bind(this)
        orientation = HORIZONTAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CounterView)
            try {
                // Each icon is set before its tint, so the tint setter then applies the XML color
                // to the drawable already in place; missing colors fall back to gray.
                setLeftIcon(a.getDrawable(R.styleable.CounterView_leftIcon))
                setLeftIconTint(a.getColor(R.styleable.CounterView_leftIconTint, Color.GRAY))
                setRightIcon(a.getDrawable(R.styleable.CounterView_rightIcon))
                setRightIconTint(a.getColor(R.styleable.CounterView_rightIconTint, Color.GRAY))
                setCountTint(a.getColor(R.styleable.CounterView_countTint, Color.GRAY))
                setCount(a.getInt(R.styleable.CounterView_count, 0))
                setTitle(a.getString(R.styleable.CounterView_titleText))
            } finally {
                a.recycle()
            }
        }
    }

    private fun setLeftIcon(leftIcon: Drawable?) {
        binding.imageViewLeft.setImageDrawable(leftIcon)
        applyTint(leftIcon, leftIconTint)
    }

    private fun setLeftIconTint(tint: Int) {
        leftIconTint = tint
        applyTint(binding.imageViewLeft.drawable, tint)
    }

    private fun setRightIcon(rightIcon: Drawable?) {
        binding.imageViewRight.setImageDrawable(rightIcon)
        applyTint(rightIcon, rightIconTint)
    }

    private fun setRightIconTint(tint: Int) {
        rightIconTint = tint
        applyTint(binding.imageViewRight.drawable, tint)
    }

    fun setCount(count: Int) {
        binding.textViewCount.apply {
            text = count.toString()
            // Zero and negative counts hide the badge entirely instead of showing the number.
            visibility = if (count > 0) VISIBLE else GONE
        }
    }

    fun setCountTint(color: Int) {
        val textView = binding.textViewCount
        textView.setTextColor(color)
        // The same color filter also goes on the count view's background drawable, if it has one.
        applyTint(textView.background, color)
    }

    fun setTitle(title: CharSequence?) {
        binding.textViewTitle.text = title
    }

    companion object {
        private fun applyTint(icon: Drawable?, tint: Int) {
            // SRC_IN keeps the drawable's alpha and replaces its colors with the tint; null
            // drawables are skipped.
            icon?.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
    }

    fun bindRightIcon(visible: Boolean) {
        binding.apply {
            // Showing the right icon hides the count, but hiding the icon leaves the count hidden
            // until setCount runs again.
            if (visible) {
                textViewCount.visibility = View.GONE
            }
            imageViewRight.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
